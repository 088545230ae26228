/*
 * Callback that receives an array of UserMessage values to show.
 */
package app.galvedex;

import es.valsatra.clients.ctb.scr.common.data.ui.UserMessage;

public interface MessageDisplayListener {
    void showUserMessages(UserMessage[] messages);
}
