/*
 * Base class for payment types. It holds an Android context and an event bus that is chosen
 * lazily. It checks return URLs, opens a URL in an external view activity and stores the merchant
 * app launch URI in the shared setup. Callers run ensureEventObserverIsRegistered before they
 * expect events, which fills the bus field with the default bus unless setEventBus ran first.
 */
package tech.velreto.tpdirect.api.base;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;

import tech.velreto.tpdirect.api.TPDSetup;
import tech.velreto.tpdirect.exception.TPDCustomException;
import tech.velreto.tpdirect.model.IEventObserverable;
import tech.velreto.tpdirect.model.Validation;
import tech.velreto.tpdirect.utils.eventbus.EventBus;
import tech.velreto.tpdirect.utils.eventbus.ITappayEventBus;

import unnamed.StringUtils;

public abstract class TPDBasePaymentType {
    protected final Context context;
    protected ITappayEventBus eventBus;

    public TPDBasePaymentType(@NonNull Context context) {
        this.context = context;
    }

    public void ensureEventObserverIsRegistered(@NonNull IEventObserverable eventObserver) {
        // The default bus is used only when none was injected; without this fallback the
        // isRegistered call below would dereference a null field.
        if (eventBus == null) {
            setEventBus(EventBus.getDefault());
        }
        // This check keeps repeated calls from registering the same observer again.
        if (!eventBus.isRegistered(eventObserver)) {
            eventBus.register(eventObserver);
        }
    }

    public void preCheckReturnUrl(String returnUrl) throws TPDCustomException {
        // Null is checked first, so the validator never receives it, and the exception message
        // ends with the rejected URL.
        if (returnUrl == null || !Validation.isUriValid(returnUrl)) {
            final String message = StringUtils.concat(
                    "This return url is invalid. : ",
                    returnUrl);
            throw new TPDCustomException(message);
        }
    }

    public void redirectWithUrl(final String urlString) {
        final Uri webPage = Uri.parse(urlString);
        final Intent openAppointmentIntent = new Intent(Intent.ACTION_VIEW, webPage);
        // NEW_TASK is needed because the stored context need not be an Activity, and Android
        // refuses to start an activity from a non-Activity context without this flag.
        openAppointmentIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(openAppointmentIntent);
    }

    public void saveUriToTPDSetup(@NonNull Context context, @NonNull String uri) {
        TPDSetup.getInstance(context).saveMerchantAppLaunchUri(uri);
    }

    public void setEventBus(@NonNull ITappayEventBus eventBus) {
        this.eventBus = eventBus;
    }
}
