/*
 * Runnable that forwards a received push message's id. It reads the id from the intent and sends
 * it, with an optional product id, over IpcClient as a type 2 IpcRequest. It then attaches
 * OnTaskResultCompletion holding the latch to the resulting task. With no id it uses an already
 * completed task, so the same listener is attached in every case.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.CountDownLatch;

public final class PushMessageTaskRunnable
    implements Runnable
{
    

    public PushMessageTaskRunnable(Context context1, MessageIntentHolder holder, CountDownLatch countdownlatch)
    {
        super();
        context = context1;
        intentHolder = holder;
        latch = countdownlatch;
    }

    @Override
    public final void run()
    {
        MessageIntentHolder holder = intentHolder;
        Intent intent = holder.intent;
        String messageId = intent.getStringExtra("google.message_id");
        // The id is read from google.message_id, falling back to message_id when that extra is
        // absent. An empty result skips the IPC call.
        boolean empty = TextUtils.isEmpty(messageId == null ? intent.getStringExtra("message_id") : messageId);
        Integer productId = null;
        Task task;
        if (empty)
        {
            task = Tasks.forResult(null);
        } else
        {
            Bundle bundle = new Bundle();
            Intent intent1 = holder.intent;
            String messageId1 = intent1.getStringExtra("google.message_id");
            bundle.putString("google.message_id", messageId1 == null ? intent1.getStringExtra("message_id") : messageId1);
            Intent intent2 = holder.intent;
            // productId stays null unless the extra exists, so a missing product id is left out of
            // the bundle rather than sent as 0.
            if (intent2.hasExtra("google.product_id"))
            {
                productId = intent2.getIntExtra("google.product_id", 0);
            }
            if (productId != null)
            {
                bundle.putInt("google.product_id", productId);
            }
            bundle.putBoolean("supports_message_handled", true);
            IpcClient client = IpcClient.getInstance(context);
            int requestId;
            // The id is read and incremented while holding the client's monitor, so two runnables
            // doing this never send the same request id.
            synchronized (client)
            {
                requestId = client.nextRequestId++;
            }
            task = client.send(new IpcRequest(requestId, 2, bundle));
        }
        task.addOnCompleteListener(ImmediateExecutor.INSTANCE, new OnTaskResultCompletion(latch));
    }

    public final Context context;

    public final MessageIntentHolder intentHolder;

    public final CountDownLatch latch;


}
