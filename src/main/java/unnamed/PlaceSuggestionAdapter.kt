/*
 * Shows place suggestions in AutocompletePlaceBinding rows. createBinding builds each row's
 * binding by reflection, and bindItem fills its two text views from the PlaceItem at that
 * position.
 */
package unnamed

class PlaceSuggestionAdapter : ItemListAdapter() {

    override fun createBinding(
        parent: android.view.ViewGroup,
    ): ItemBinding {
        // The static inflate(LayoutInflater, ViewGroup, boolean) is looked up and called with a
        // null receiver; passing false keeps the row detached, so parent only supplies layout
        // params.
        val inflateMethod = AutocompletePlaceBinding::class.java.getMethod(
            "inflate",
            android.view.LayoutInflater::class.java,
            android.view.ViewGroup::class.java,
            kotlin.Boolean::class.javaPrimitiveType,
        )
        val inflater = android.view.LayoutInflater.from(parent.context)
        val binding = (inflateMethod.invoke(
            null,
            inflater,
            parent,
            false,
        ) as AutocompletePlaceBinding)
        return binding
    }

    override fun bindItem(
        binding: ItemBinding,
        i: kotlin.Int,
    ) {
        val b = (binding as AutocompletePlaceBinding)
        val suggestion = (this.getItem(i) as PlaceItem)
        val primary = suggestion.prefix
        val suffixStr = suggestion.secondaryText
        val suffix = suggestion.primaryText
        // With a non-blank prefix the top line is primaryText, two spaces, then suffix; otherwise
        // it is primaryText alone, and the bottom line is secondaryText either way.
        if (primary.isNullOrBlank() == false) {
            val builder = android.text.SpannableStringBuilder()
            builder.append(suffix).append("  ").append(suggestion.suffix)
            // Both spans start one character past primaryText, at the second space: for "Main St"
            // they cover index 8 to the end with normal style and 14dp text.
            builder.setSpan(
                android.text.style.StyleSpan(android.graphics.Typeface.NORMAL),
                suffix!!.length + 1,
                builder.length,
                android.text.Spannable.SPAN_EXCLUSIVE_INCLUSIVE,
            )
            builder.setSpan(
                android.text.style.AbsoluteSizeSpan(14, true),
                suffix.length + 1,
                builder.length,
                android.text.Spannable.SPAN_EXCLUSIVE_INCLUSIVE,
            )
            b.textPrimary.text = builder
            b.textSecondary.text = suffixStr
        } else {
            b.textPrimary.text = suffix
            b.textSecondary.text = suffixStr
        }
    }
}
