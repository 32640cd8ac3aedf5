/*
 * Drives the Google Pay client flow: it builds Google Pay API request JSON (version 2.0) from the
 * merchant's networks and auth methods and from the consumer's contact requirements, checks
 * readiness, opens the payment sheet, and exchanges the returned payment token for a prime.
 * isGooglePayAvailable must run before requestPayment, because it creates the PaymentsClient that
 * requestPayment uses. getPrime stores the caller's callbacks and sends the token through
 * TPDAPIHelper with this object as listener; the result returns through onTaskSuccess or
 * onTaskFailed, which forward it to those stored callbacks.
 */
package tech.velreto.tpdirect.api;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.wallet.AutoResolveHelper;
import com.google.android.gms.wallet.IsReadyToPayRequest;
import com.google.android.gms.wallet.PaymentData;
import com.google.android.gms.wallet.PaymentDataRequest;
import com.google.android.gms.wallet.PaymentsClient;
import com.google.android.gms.wallet.TransactionInfo;
import com.google.android.gms.wallet.Wallet;

import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tech.velreto.tpdirect.R;
import tech.velreto.tpdirect.callback.TPDGetPrimeFailureCallback;
import tech.velreto.tpdirect.callback.TPDGooglePayGetPrimeSuccessCallback;
import tech.velreto.tpdirect.callback.TPDGooglePayListener;
import tech.velreto.tpdirect.callback.dto.TPDCardInfoDto;
import tech.velreto.tpdirect.callback.dto.TPDMerchantReferenceInfoDto;
import tech.velreto.tpdirect.exception.TPDGooglePayException;
import tech.velreto.tpdirect.model.TPDTaskListener;
import tech.velreto.tpdirect.utils.SDKLog;


public class TPDGooglePay implements TPDTaskListener {

    private Activity activity;
    private Context context;
    private String token;
    private TPDMerchant merchant;
    private TPDConsumer consumer;
    /**
     * Created in isGooglePayAvailable and reused by requestPayment; it stays null until the
     * readiness check has run.
     */
    private PaymentsClient paymentsClient;
    // 1 = production environment, 3 = test environment
    private int environment = 3;

    /**
     * Set by each getPrime call, replacing earlier ones, and read when the prime request finishes.
     */
    private TPDGetPrimeFailureCallback failureCallback;

    private TPDGooglePayGetPrimeSuccessCallback successCallback;

    public TPDGooglePay(Activity activity, TPDMerchant merchant, TPDConsumer consumer) {
        // If any argument is null no field is set, and environment keeps its default of 3.
        if (activity != null && merchant != null && consumer != null) {
            this.merchant = merchant;
            this.consumer = consumer;
            // A Production server type maps to environment 1 and any other to 3; the value is
            // fixed here and used when the PaymentsClient is built.
            this.environment = TPDSetup.getServerType().equals(TPDServerType.Production) ?
                    1 : 3;
            this.activity = activity;
            this.context = activity.getApplicationContext();
            TPDSetup.getInstance(context); // init TPDSetup
        }
    }

    private PaymentDataRequest buildPaymentDataRequest(TransactionInfo paymentInfo)
            throws JSONException, TPDGooglePayException {
        JSONObject tokenizationSpec = new JSONObject();
        // Gateway tokenization: the gateway name comes from a string resource, and Google Pay
        // later returns the token under paymentMethodData.tokenizationData.token, where getPrime
        // reads it.
        tokenizationSpec.put("type", "PAYMENT_GATEWAY")
                .put("parameters",
                        new JSONObject()
                                .put("gateway", context.getString(R.string.gateway_processor_name))
                                .put("gatewayMerchantId", "YOUR_GATEWAY_MERCHANT_ID")
                );
        // buildCardPaymentMethod throws when the merchant has no auth methods, which ends the
        // whole request build.
        JSONObject cardPaymentMethod = buildCardPaymentMethod();
        cardPaymentMethod.put("tokenizationSpecification", tokenizationSpec);

        JSONObject baseRequest = buildBaseRequest();
        baseRequest.put("allowedPaymentMethods", new JSONArray().put(cardPaymentMethod));

        JSONObject transactionInfo = new JSONObject();
        transactionInfo.put("totalPrice", paymentInfo.getTotalPrice());
        transactionInfo.put("totalPriceStatus", toPriceStatus(paymentInfo.getTotalPriceStatus()));
        transactionInfo.put("currencyCode", paymentInfo.getCurrencyCode());

        baseRequest.put("transactionInfo", transactionInfo);
        baseRequest.put("merchantInfo", new JSONObject().put("merchantName", merchant.getMerchantName()));
        baseRequest.put("emailRequired", consumer.isEmailRequired());

        // shippingAddressParameters is added only together with shippingAddressRequired and
        // carries the phone number requirement; emailRequired is written into every request.
        if (consumer.isShippingAddressRequired()) {
            baseRequest.put("shippingAddressRequired", true);

            JSONObject shippingAddressParameters = new JSONObject();
            shippingAddressParameters.put("phoneNumberRequired", consumer.isPhoneNumberRequired());
            baseRequest.put("shippingAddressParameters", shippingAddressParameters);
        }

        return PaymentDataRequest.fromJson(baseRequest.toString());
    }

    private JSONObject buildBaseRequest() throws JSONException {
        // Shared header for both the readiness request and the payment data request.
        return new JSONObject().put("apiVersion", 2).put("apiVersionMinor", 0);
    }

    public void getPrime(PaymentData pd, TPDGooglePayGetPrimeSuccessCallback tpdGooglePayGetPrimeSuccessCallback, TPDGetPrimeFailureCallback tpdGetPrimeFailureCallback) {
        try {
            this.successCallback = tpdGooglePayGetPrimeSuccessCallback;
            this.failureCallback = tpdGetPrimeFailureCallback;

            // A null PaymentData fails at once through the failure callback, with no network call.
            if (pd == null) {
                if (failureCallback != null)
                    failureCallback.onFailure(88009, "Can not obtain payment data.");
            } else {
                JSONObject paymentData = new JSONObject(pd.toJson());
                token = paymentData.getJSONObject("paymentMethodData")
                        .getJSONObject("tokenizationData")
                        .getString("token");

                // This object is passed as listener, so the outcome arrives in onTaskSuccess or
                // onTaskFailed.
                TPDAPIHelper.getGooglePayPrime(context, TPDSetup.getInstance(context).getAppID(),
                        TPDSetup.getInstance(context).getAppKey(), token, this);
            }

        } catch (Exception ex) {

        }
    }

    public void isGooglePayAvailable(final TPDGooglePayListener tpdGooglePayListener) {

        // With a null listener the call does nothing, so no PaymentsClient is created either.
        if (tpdGooglePayListener != null) {
            try {
                JSONObject isReadyToPayJson = buildBaseRequest();
                // Readiness is checked against the same networks and auth methods the payment
                // request uses, but without a tokenization specification.
                isReadyToPayJson.put("allowedPaymentMethods", new JSONArray().put(buildCardPaymentMethod()));

                IsReadyToPayRequest request = IsReadyToPayRequest.fromJson(isReadyToPayJson.toString());

                Wallet.WalletOptions walletOptions = new Wallet.WalletOptions.Builder()
                        .setEnvironment(this.environment)
                        .build();
                // Bound to the activity with the configured environment and kept for
                // requestPayment.
                paymentsClient = Wallet.getPaymentsClient(this.activity, walletOptions);
                Task<Boolean> task = paymentsClient.isReadyToPay(request);
                task.addOnCompleteListener(
                        new OnCompleteListener<Boolean>() {
                            public void onComplete(Task<Boolean> task) {

                                try {
                                    // getResult rethrows a failed task's ApiException, reported as
                                    // false with the status code's name; success passes the
                                    // boolean with an empty message.
                                    boolean result =
                                            task.getResult(ApiException.class);
                                    tpdGooglePayListener.onReadyToPayChecked(result, "");
                                } catch (ApiException exception) {
                                    tpdGooglePayListener.onReadyToPayChecked(false, CommonStatusCodes.getStatusCodeString(exception.getStatusCode()));
                                }
                            }
                        });
            } catch (TPDGooglePayException ex) {
                // Missing auth methods are reported as not ready, with the exception's message.
                tpdGooglePayListener.onReadyToPayChecked(false, ex.getMessage());
            } catch (Exception ex) {

            }
        }
    }


    @Override
    public void onTaskFailed(int status, String message, TPDAPIHelper.TPDAPI tpdApi) {
        // Only GetGooglePayPrime results are expected; any other API is logged and not forwarded.
        switch (tpdApi) {
            case GetGooglePayPrime:
                if (this.failureCallback != null)
                    failureCallback.onFailure(status, message);
                break;
            default:
                SDKLog.e("TPDGooglePay", "Wrong tpdApi:" + tpdApi);
        }
    }

    @Override
    public void onTaskSuccess(JSONObject result, TPDAPIHelper.TPDAPI tpdApi) {
        switch (tpdApi) {
            case GetGooglePayPrime:
                try {
                    // prime and card_info are required, and a missing one raises JSONException,
                    // reported as failure -4; merchant_reference_info is optional, since
                    // optJSONObject yields null when it is absent and that null goes to valueOf.
                    String prime = result.getString("prime");
                    TPDCardInfoDto tpdCardInfoDto = TPDCardInfoDto.valueOf(result.getJSONObject("card_info"));
                    TPDMerchantReferenceInfoDto tpdMerchantReferenceInfoDto = TPDMerchantReferenceInfoDto.valueOf(result.optJSONObject("merchant_reference_info"));
                    if (this.successCallback != null)
                        this.successCallback.onSuccess(prime, tpdCardInfoDto, tpdMerchantReferenceInfoDto);
                } catch (JSONException ex) {
                    if (failureCallback != null)
                        failureCallback.onFailure(-4, "Unknown Error");
                }
                break;
            default:
                SDKLog.e("TPDGooglePay", "Wrong tpdApi:" + tpdApi);
        }
    }

    /**
     * @param tpdRequestCode google pay requestCode
     */
    public void requestPayment(TransactionInfo paymentInfo, int tpdRequestCode) {
        // The sheet's result is delivered to the activity's onActivityResult with tpdRequestCode;
        // errors while building the request are only logged, so the caller gets no callback for
        // them.
        try {
            PaymentDataRequest paymentDataRequest = buildPaymentDataRequest(paymentInfo);
            if (paymentDataRequest != null) {
                AutoResolveHelper.resolveTask(paymentsClient.loadPaymentData(paymentDataRequest), activity, tpdRequestCode);
            }
        } catch (TPDGooglePayException ex) {
            SDKLog.e("TPDGooglePay", "requestPayment failed: " + ex.getMessage());
        } catch (Exception ex) {
            SDKLog.e("TPDGooglePay", "requestPayment failed: " + ex);
        }
    }

    private String toPriceStatus(int priceStatus) {
        // Any value other than 1 or 2 maps to "FINAL".
        switch (priceStatus) {
            case 1:
                return "NOT_CURRENTLY_KNOWN";
            case 2:
                return "ESTIMATED";
            default:
                return "FINAL";
        }
    }

    /**
     * Maps values 1 to 4 to Google Pay network names and drops any other value; the set removes
     * duplicates, and the JSON array built from it follows HashSet order, not the merchant's
     * order.
     */
    private HashSet<String> toNetworkNames(TPDCard.CardType[] supportedCardNetworks) {
        HashSet<String> allowedCardNetworks = new HashSet<>();

        for (int index = 0; index < supportedCardNetworks.length; index++) {
            String tpdCardType = null;
            switch (supportedCardNetworks[index].getValue()) {
                case 1:
                    tpdCardType = "JCB";
                    break;
                case 4:
                    tpdCardType = "AMEX";
                    break;
                case 3:
                    tpdCardType = "MASTERCARD";
                    break;
                case 2:
                    tpdCardType = "VISA";
                    break;
            }

            if (tpdCardType != null) {
                allowedCardNetworks.add(tpdCardType);
            }
        }

        return allowedCardNetworks;
    }

    /**
     * Values are copied as given, in the merchant's order.
     */
    private JSONArray toAuthMethodsJson(TPDCard.AuthMethod[] tpdAuthMethods) {
        JSONArray allowedAuthMethods = new JSONArray();

        for (TPDCard.AuthMethod authMethod : tpdAuthMethods) {
            allowedAuthMethods.put(authMethod.getValue());
        }

        return allowedAuthMethods;
    }

    private JSONObject buildCardPaymentMethod()
            throws JSONException, TPDGooglePayException {
        JSONObject cardPaymentMethod = new JSONObject();
        cardPaymentMethod.put("type", "CARD");

        // The network array may end up empty if no supported value maps to a name; only missing
        // auth methods cause the exception below.
        JSONArray allowedCardNetworks = new JSONArray();
        HashSet<String> allowedCardNetworkSet = toNetworkNames(merchant.getSupportedNetworks());
        for (String name : allowedCardNetworkSet) {
            allowedCardNetworks.put(name);
        }

        if (merchant.getSupportedAuthMethods() != null &&
                merchant.getSupportedAuthMethods().length > 0) {
            JSONArray allowedAuthMethods = toAuthMethodsJson(merchant.getSupportedAuthMethods());
            cardPaymentMethod.put("parameters",
                    new JSONObject()
                            .put("allowedAuthMethods", allowedAuthMethods)
                            .put("allowedCardNetworks", allowedCardNetworks));
        } else {
            throw new TPDGooglePayException("Auth methods cannot be null or empty.");
        }

        return cardPaymentMethod;
    }
}
