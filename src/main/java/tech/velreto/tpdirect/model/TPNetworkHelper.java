/*
 * Supplies device metadata for requests and checks that an HTTPS server presents a public key from
 * an allowed set. validatePinning reads the allowed pins from private shared preferences; if none
 * are stored, it fetches them through GetTapPayCertificateTask and caches them. It then connects
 * and has getServerTrustedCertificates return the chain that the platform trust store verifies.
 * Each certificate in that chain is reduced to a Base64 SHA-256 pin of its public key, and
 * containsAny compares those pins with the allowed set. When a cached set does not match, the pins
 * are fetched once more before the connection is rejected.
 */
package tech.velreto.tpdirect.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.http.X509TrustManagerExtensions;
import android.util.Base64;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.json.JSONException;
import org.json.JSONObject;

import tech.velreto.tpdirect.constant.TPDResponseStatus;
import tech.velreto.tpdirect.dto.TPDResultDto;

import unnamed.StringUtils;

/**
 * This Class provides method to get TapPay related information,
 * and provides methods to check HttpsURLConnection.
 */
public class TPNetworkHelper {

    private static final String PREF_NAME = "tech.velreto.tpdirect";

    /**
     * Key of the allowed-pin string set inside the preferences file named by PREF_NAME;
     * validatePinning both reads and overwrites it.
     */
    private static final String PREF_CACHED_TAPPAY_CERTIFICATE = "TPD_TAPPAY_CERTIFICATES";

    /**
     * Builds a fixed device description: device type 2 and version 29 are constants, the OS
     * version and model come from android.os.Build, and geoloc is always the literal UNKNOWN,
     * which Validation.isGeoLocationValid accepts.
     */
    public static JSONObject getSDKInfoJO() throws JSONException {
        JSONObject sdkInfo = new JSONObject();
        sdkInfo.put("devicetype", 2);
        sdkInfo.put("sdkversion", 29L);
        sdkInfo.put("osversion", "Android " + android.os.Build.VERSION.RELEASE);
        sdkInfo.put("devicemodel", android.os.Build.MODEL);
        sdkInfo.put("geoloc", "UNKNOWN");

        return sdkInfo;
    }

    /**
     * Returns true as soon as one allowed pin appears among the computed pins; an empty allowed
     * set gives false.
     */
    private static Boolean containsAny(Set<String> serverCertificates, List<String> actualCertificates) {
        for (String cert : serverCertificates) {
            if (actualCertificates.contains(cert)) {
                return true;
            }
        }
        return false;
    }

    public static void updateSecurityProvider(Context ctx, final HttpsURLConnection connection) {
    }

    public static TPDResultDto validatePinning(Context context, HttpsURLConnection connection) throws SSLException {
        SharedPreferences preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        Set<String> serverCertificates = preferences.getStringSet(PREF_CACHED_TAPPAY_CERTIFICATE, null);
        // Records whether the pins came from the cache, so a mismatch leads to one fresh fetch,
        // while a set that was just fetched is not fetched again.
        boolean isCached = true;
        if (serverCertificates == null) {
            // A failed fetch returns its status and message as a result instead of throwing.
            GetTapPayCertificateTask.GetTapPayCertificateResult result = GetTapPayCertificateTask.getTapPayCertificate(context);
            if (!result.isSuccess()) {
                return new TPDResultDto(result.getStatus(), result.getMsg());
            }
            serverCertificates = result.getPkcs8Certificates();
            isCached = false;
            preferences.edit().putStringSet(PREF_CACHED_TAPPAY_CERTIFICATE, serverCertificates).apply();
        }
        String peerCertChain = "";
        try {
            // The handshake has to finish before getServerCertificates can read the presented
            // certificates.
            connection.connect();

            List<String> actualCertificates = new ArrayList<>();
            // One digest object is reused for every certificate; digest() resets it, so each pin
            // covers only that certificate's encoded public key.
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            for (X509Certificate cert : getServerTrustedCertificates(connection)) {
                byte[] bPublicKey = cert.getPublicKey().getEncoded();
                digest.update(bPublicKey, 0, bPublicKey.length);
                String actualPin = Base64.encodeToString(digest.digest(), Base64.NO_WRAP);
                // Every computed pin is kept in sha256/ form, so the failure message can list the
                // whole verified chain.
                peerCertChain += "    sha256/" + actualPin + "\n";
                actualCertificates.add(actualPin);

            }
            if (containsAny(serverCertificates, actualCertificates)) {
                return TPDResultDto.valueOf(TPDResponseStatus.SUCCESS);
            }
            // A cached set may lack a newer key, so the pins are fetched again and the cache is
            // replaced before the second comparison.
            if(isCached) {
                GetTapPayCertificateTask.GetTapPayCertificateResult result = GetTapPayCertificateTask.getTapPayCertificate(context);
                if (!result.isSuccess()) {
                    return new TPDResultDto(result.getStatus(), result.getMsg());
                }
                serverCertificates = result.getPkcs8Certificates();
                preferences.edit().putStringSet(PREF_CACHED_TAPPAY_CERTIFICATE, serverCertificates).apply();
            }
            if (containsAny(serverCertificates, actualCertificates)) {
                return TPDResultDto.valueOf(TPDResponseStatus.SUCCESS);
            }
        } catch (Exception e) {
            // Any error in the block, such as a rejected chain, a digest error or a connect
            // failure, is rethrown as an SSLException wrapping the cause.
            e.printStackTrace();
            throw new SSLException(e);
        }
        // Reached only when both comparisons miss; because it is thrown outside the try, it is not
        // wrapped again.
        throw new SSLPeerUnverifiedException(StringUtils.concat("Certificate pinning failure\n  Peer certificate chain:\n", peerCertChain));
    }

    /**
     * Asks the platform's default trust manager, initialized from the system trust store through
     * the null KeyStore, to verify the presented chain for this host, and returns the ordered
     * chain it verified, so pins are taken from that chain rather than from the raw list the
     * server sent.
     */
    private static List<X509Certificate> getServerTrustedCertificates(HttpsURLConnection connection) throws KeyStoreException, NoSuchAlgorithmException, SSLException {
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init((KeyStore) null);
        X509TrustManager x509TrustManager = null;
        // Keeps the first X509TrustManager that the factory offers.
        for (TrustManager trustManager : tmf.getTrustManagers()) {
            if (trustManager instanceof X509TrustManager) {
                x509TrustManager = (X509TrustManager) trustManager;
                break;
            }
        }
        X509TrustManagerExtensions trustManagerExt = new X509TrustManagerExtensions(x509TrustManager);
        Certificate[] serverCertificates = connection.getServerCertificates();
        // checkServerTrusted takes an X509Certificate array, so the generic certificate array is
        // copied into one.
        X509Certificate[] x509Certificates = Arrays.copyOf(serverCertificates, serverCertificates.length, X509Certificate[].class);
        String host = connection.getURL().getHost();
        try {
            // RSA is passed as the authentication type and the URL host is passed for host-aware
            // checks; a rejected chain comes out as an SSLException.
            return trustManagerExt.checkServerTrusted(x509Certificates, "RSA", host);
        } catch (CertificateException e) {
            throw new SSLException(e);
        }
    }
}
