/*
 * Holds one BookingDetailFragment reference, fixed at construction.
 */
package unnamed;

public final class ConfigHolder3 {
    
    public final BookingDetailFragment config;
    
    public ConfigHolder3(BookingDetailFragment config) {
        this.config = config;
    }
}
