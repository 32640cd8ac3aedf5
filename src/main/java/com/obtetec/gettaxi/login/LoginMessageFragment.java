package com.obtetec.gettaxi.login;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.energyworldlmited.save.R;

import unnamed.BaseActivity2;
import unnamed.ClickHandler;

/**
 * Sheet over a login screen that shows a message (argument "msg", when given) and lets the user
 * go on with the SMS sign-in ("SMS") or the phone-call sign-in ("Phone"). The choice goes to the
 * listener and the sheet closes. With a message (a failed SMS sign-in) it also offers the
 * customer-service page (ClickHandler, type 1).
 */
public class LoginMessageFragment extends Fragment {

    /** Receives "SMS" or "Phone". */
    public interface ResultCallback {
        void onResult(String result);
    }

    /**
     * Not kept in the fragment's saved state, so a sheet the system recreates has no listener and
     * its choices are dropped.
     */
    public ResultCallback listener;

    public static LoginMessageFragment newInstance(ResultCallback listener) {
        LoginMessageFragment fragment = new LoginMessageFragment();
        fragment.setListener(listener);
        return fragment;
    }

    public void setListener(ResultCallback listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login_message, container, false);
        TextView messageText = view.findViewById(R.id.text_message);
        View supportButton = view.findViewById(R.id.btn_sms_failure_cs);
        supportButton.setOnClickListener(new ClickHandler(this, 1));
        // No arguments, or no "msg" in them, count as an empty message, which hides both the
        // message and the support button.
        String msg = getArguments() != null ? getArguments().getString("msg", "") : "";
        if (msg.length() > 0) {
            messageText.setText(msg);
            messageText.setVisibility(View.VISIBLE);
            supportButton.setVisibility(View.VISIBLE);
        } else {
            messageText.setVisibility(View.GONE);
            supportButton.setVisibility(View.GONE);
        }
        view.findViewById(R.id.btn_sms_register).setOnClickListener(v -> choose("SMS"));
        view.findViewById(R.id.btn_phone_register).setOnClickListener(v -> choose("Phone"));
        view.findViewById(R.id.btn_close).setOnClickListener(v -> close());
        // Touches on the sheet must not reach the screen below it.
        view.setClickable(true);
        return view;
    }

    /**
     * Asks the back stack to drop the sheet before reporting, so the listener may show another
     * screen without the sheet staying on top.
     */
    public final void choose(String result) {
        close();
        if (listener != null) {
            listener.onResult(result);
        }
    }

    /** The login screen under the sheet; its preferences keep the login's state. */
    public final Context getHostContext() {
        return requireActivity();
    }

    /** The context the sheet's texts are read from. */
    public final Context getResourceContext() {
        return requireContext();
    }

    /** Shows a page over the login screen as the sheet is shown; back returns to the sheet. */
    public final void showFragment(Fragment fragment, String tag) {
        ((BaseActivity2) requireActivity()).showFragment(fragment, tag, true);
    }

    /**
     * Does nothing once detached, so a late or second tap doesn't pop another entry off the
     * parent's back stack.
     */
    public final void close() {
        if (isAdded()) {
            getParentFragmentManager().popBackStack();
        }
    }
}
