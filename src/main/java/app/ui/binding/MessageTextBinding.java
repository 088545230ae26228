/*
 * Binds a Messages object to a text view: setMessages stores it, sets dirty bit 0x1 and requests a
 * rebind. executeBindings follows messages, then warning, then justText, then text, and puts the
 * result into messageText. The web view and linear container are found by id and held by the
 * superclass, without any bindings applied to them.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.common.IdRes;
import es.valsatra.clients.ctb.scr.common.data.ui.JustTextMessage;
import es.valsatra.clients.ctb.scr.common.data.ui.Messages;
import es.valsatra.clients.ctb.scr.common.data.ui.UserMessage;

import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * MessageTextBinding holds the rebindable data for a layout
 */
public class MessageTextBinding extends MessagesWebBinding {
    private static final ViewDataBinding.IncludedLayouts includeIds;


    static {
        includeIds = null;
    }

    /**
     * The web view takes slot 2 and the linear container slot 3; slot 0 is the root and slot 1 is
     * messageText.
     */
    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(IdRes.webView, 2);
        viewsWithIds.put(IdRes.linearContainer, 3);
    }

    private final RelativeLayout relativeContainer;
    private final TextView messageText;
    /**
     * Bit 0x1 means the messages were set and bit 0x2 means a full invalidation; the initial -1 is
     * replaced with 0x2 in the constructor.
     */
    private long dirtyFlags = -1;

    public MessageTextBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includeIds, viewsWithIds));
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Messages messages = this.messages;
        java.lang.String messagesWarningJustTextText = null;
        UserMessage messagesWarning = null;
        JustTextMessage messagesWarningJustText = null;

        // Mask 0x3 matches either bit. A null at any step of messages, then warning, then justText
        // leaves the text null, so messageText is cleared rather than keeping an older message.
        if ((dirtyFlags & 0x3L) != 0) {
            if (messages != null) {
                // read messages.warning
                messagesWarning = messages.getWarning();
            }


            if (messagesWarning != null) {
                // read messages.warning.justText
                messagesWarningJustText = messagesWarning.getJustText();
            }


            if (messagesWarningJustText != null) {
                // read messages.warning.justText.text
                messagesWarningJustTextText = messagesWarningJustText.getText();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.messageText, messagesWarningJustTextText);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    private MessageTextBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes the linear container first and the web view second, which is the
        // reverse of their slot order.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[3]
                , (WebView) bindings[2]
        );
        this.relativeContainer = (RelativeLayout) bindings[0];
        this.relativeContainer.setTag(null);
        this.messageText = (TextView) bindings[1];
        this.messageText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setMessages(Messages messages) {
        this.messages = messages;
        // The bit is set under the lock shared with executeBindings, so a set made during a pass
        // is applied in the next one.
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }
}
