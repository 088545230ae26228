// Stand-in for the AndroidX data-binding runtime, which the package registry does not serve.
package androidx.databinding;

/**
 * The application-wide mapper used by {@link DataBindingUtil}: the app module's mapper and,
 * through its dependencies, those of the libraries it uses.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {

    public DataBinderMapperImpl() {
        addMapper(new eus.ctb.barikapp.DataBinderMapperImpl());
    }
}
