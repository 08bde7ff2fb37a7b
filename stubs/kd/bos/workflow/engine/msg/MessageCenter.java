/* Stand-in for the platform's message center: one inbox row a receiver, in the caller's transaction. */
package kd.bos.workflow.engine.msg;

import kd.bos.db.DB;
import kd.bos.workflow.engine.msg.info.MessageInfo;

public class MessageCenter {
    public static void send(MessageInfo message) {
        for (Long userId : message.getUserIds()) {
            DB.execute("INSERT INTO t_wf_msg (freceiverid, ftitle, fcontent) VALUES (?, ?, ?)",
                    userId, message.getTitle(), message.getContent());
        }
    }
}
