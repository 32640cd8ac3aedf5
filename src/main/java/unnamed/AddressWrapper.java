/*
 * Callback that copies the country, district, street and postal code from a delivered Address into
 * the target Address given at construction.
 */
package unnamed;

import com.obtetec.gettaxi.data.Address;

public final class AddressWrapper implements ResultCallback5 {
    public final Address target;

    public AddressWrapper(Address address) {
        this.target = address;
    }

    @Override
    public final void onResult(Object obj) {
        Address address = (Address) obj;
        // A null result leaves the target as it was, and no other fields are ever copied.
        if (address != null) {
            this.target.setCountry(address.getCountry());
            this.target.setDistrict(address.getDistrict());
            this.target.setStreet(address.getStreet());
            this.target.setPostalCode(address.getPostalCode());
        }
    }
}
