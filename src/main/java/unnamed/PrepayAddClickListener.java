package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.obtetec.gettaxi.mPoint.ActivityPointAdd;

/**
 * Top-up button of the signing form: opens the contracted-company top-up (mode "2") for the chosen
 * signing; the balance is read again under request code 1.
 */
public final class PrepayAddClickListener implements View.OnClickListener {
    public final SigningEditFragment fragment;

    public PrepayAddClickListener(SigningEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(fragment.activity, ActivityPointAdd.class);
        Bundle bundle = new Bundle();
        // The mode is sent as the string "2", not an int, so it must be read back as a string.
        bundle.putString("mode", "2");
        bundle.putSerializable("signing", fragment.signing);
        intent.putExtras(bundle);
        // Started from the fragment, so the fragment's onActivityResult receives request code 1.
        fragment.startActivityForResult(intent, 1);
    }
}
