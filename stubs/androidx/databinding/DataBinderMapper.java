// Stand-in for the AndroidX data-binding runtime, which the package registry does not serve.
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

/**
 * Turns an inflated layout into its binding. Each module has one mapper; a mapper that does not
 * know a layout answers null (or 0 for ids) so that another one can be asked.
 */
public abstract class DataBinderMapper {

    /** Returns the binding for a layout with one root view, or null if the layout is unknown. */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
            int layoutId);

    /** Returns the binding for a layout with several root views, or null if it is unknown. */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent,
            View[] views, int layoutId);

    /** Returns the layout id for a root tag such as "layout/name_0", or 0 if it is unknown. */
    public abstract int getLayoutId(String tag);

    /** Returns the name of a BR field id, or null if it is unknown. */
    public abstract String convertBrIdToString(int id);

    /** Returns the mappers of the modules this one depends on; none by default. */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
