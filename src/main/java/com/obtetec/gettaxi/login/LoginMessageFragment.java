package com.obtetec.gettaxi.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.energyworldlmited.save.R;

/**
 * Sheet over a login screen that shows a message (argument "msg", when given) and lets the user
 * go on with the SMS sign-in ("SMS") or the phone-call sign-in ("Phone"). The choice goes to the
 * listener and the sheet closes.
 */
public class LoginMessageFragment extends Fragment {

    /** Receives "SMS" or "Phone". */
    public interface ResultCallback {
        void onResult(String result);
    }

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
        String msg = getArguments() != null ? getArguments().getString("msg", "") : "";
        if (msg.length() > 0) {
            messageText.setText(msg);
            messageText.setVisibility(View.VISIBLE);
        } else {
            messageText.setVisibility(View.GONE);
        }
        view.findViewById(R.id.btn_sms_register).setOnClickListener(v -> choose("SMS"));
        view.findViewById(R.id.btn_phone_register).setOnClickListener(v -> choose("Phone"));
        view.findViewById(R.id.btn_close).setOnClickListener(v -> close());
        // Touches on the sheet must not reach the screen below it.
        view.setClickable(true);
        return view;
    }

    public final void choose(String result) {
        close();
        if (listener != null) {
            listener.onResult(result);
        }
    }

    public final void close() {
        if (isAdded()) {
            getParentFragmentManager().popBackStack();
        }
    }
}
