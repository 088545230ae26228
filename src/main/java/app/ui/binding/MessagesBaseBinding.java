/*
 * Serves as the base of the messages screen binding. It exposes the fragment container and the
 * toolbar and holds a Messages value that subclasses store through setMessages.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import es.valsatra.clients.ctb.scr.common.data.ui.Messages;

public abstract class MessagesBaseBinding extends ViewDataBinding {
    public final FrameLayout container;
    public final Toolbar toolbar;
    protected Messages messages;
    public abstract void setMessages(Messages messages);

    protected MessagesBaseBinding(Object bindingComponent, View root, int localFieldCount
        ,FrameLayout container
        ,Toolbar toolbar) {
        // localFieldCount is passed straight on as the number of observable fields the subclass
        // registers.
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.toolbar = toolbar;
    }



}
