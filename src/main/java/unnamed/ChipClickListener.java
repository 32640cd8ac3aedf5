package unnamed;

/**
 * Told when a chip of a ChipView is tapped.
 */
public interface ChipClickListener {
    /**
     * Gets the chip itself, not its index or view.
     */
    void onChipClick(TextSource2 chip);
}
