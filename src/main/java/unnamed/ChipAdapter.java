package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.energyworldlmited.save.R;

import java.util.List;

/**
 * Builds the view of one chip from the chip layout: the chip's text in its text view, on the
 * normal or selected background colour. Chips in selectedChips get the selected colour.
 */
public final class ChipAdapter {
    public final Context context;
    public final List<TextSource2> selectedChips;

    public ChipAdapter(Context context, List<TextSource2> selectedChips) {
        this.context = context;
        this.selectedChips = selectedChips;
    }

    public final View createView(ViewGroup parent, TextSource2 chip, int layoutRes, int backgroundColor,
                                 int selectedBackgroundColor) {
        View view = LayoutInflater.from(context).inflate(layoutRes, parent, false);
        TextView textView = (TextView) view.findViewById(R.id.chip_text);
        // A chip layout whose root is the TextView itself has no chip_text child, so the root is
        // used.
        if (textView == null && view instanceof TextView) {
            textView = (TextView) view;
        }
        if (textView != null) {
            textView.setText(chip.getText());
        }
        // Matched with equals against the selected list; a null list means no chip is selected.
        int color = selectedChips != null && selectedChips.contains(chip) ? selectedBackgroundColor : backgroundColor;
        Drawable background = view.getBackground();
        if (background != null) {
            // Mutated first, because drawables from one resource share state. Tinting without it
            // would recolour every chip.
            background.mutate().setTint(color);
        } else {
            // A layout without a background gets the plain colour.
            view.setBackgroundColor(color);
        }
        return view;
    }
}
