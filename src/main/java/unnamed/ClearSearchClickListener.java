/*
 * Click handler that empties the address input field of the AutocompleteAddress screen it was
 * built with; nothing else on the screen is touched.
 */
package unnamed;

import android.view.View;

import com.obtetec.gettaxi.callcar.AutocompleteAddress;

public final class ClearSearchClickListener implements View.OnClickListener {
    public final AutocompleteAddress screen;

    public ClearSearchClickListener(AutocompleteAddress screen) {
        this.screen = screen;
    }

    @Override
    public final void onClick(View view) {
        screen.addressInput.setText("");
    }
}
