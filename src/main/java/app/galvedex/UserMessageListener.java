/*
 * Callback that receives an array of UserMessage values.
 */
package app.galvedex;

import es.valsatra.clients.ctb.scr.common.data.ui.UserMessage;

public interface UserMessageListener {
    void onUserMessages(UserMessage[] messages);
}
