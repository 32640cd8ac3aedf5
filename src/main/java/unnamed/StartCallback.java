/*
 * Result callback that starts the target ServiceHost's owner's pendingMessage only when the
 * Boolean result is true; as an OkHttp EventListener.Factory it gives every call the no-op
 * EventListener.NONE.
 */
package unnamed;

import okhttp3.Call;
import okhttp3.EventListener;

public final class StartCallback implements ResultCallback5, EventListener.Factory {

    public final Object target;


    public StartCallback(Object target){
        this.target = target;
    }


    @Override
    public void onResult(Object isSuccessful) {
        ServiceHost host = (ServiceHost) target;

        if((Boolean) isSuccessful){
            host.owner.pendingMessage.start();
        }
    }


    @Override
    public EventListener create(Call call) {
        return EventListener.NONE;
    }
}
