/*
 * An immutable value holding one nullable product id. Equality, hashing and text form depend only
 * on that id.
 */
package unnamed;

public final class ExternalPRequestContextImpl extends CodeProvider {
  public final Integer originAssociatedProductId;

  public ExternalPRequestContextImpl(Integer originAssociatedProductId) {
    this.originAssociatedProductId = originAssociatedProductId;
  }

  @Override
  public final Integer getOriginAssociatedProductId() {
    return originAssociatedProductId;
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any CodeProvider can match because the id is compared through its getter. A null id equals
    // only a null id.
    if (o instanceof CodeProvider) {
      CodeProvider that = (CodeProvider) o;
      return (this.originAssociatedProductId == null)
           ? (that.getOriginAssociatedProductId() == null)
           : this.originAssociatedProductId.equals(that.getOriginAssociatedProductId());
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // The 1000003 seed is XORed with the id's hash, or with 0 when the id is null. A null id gives
    // 1000003, and an id of 5 gives 1000003 ^ 5.
    int h = 1000003;
    h ^= (originAssociatedProductId == null) ? 0 : originAssociatedProductId.hashCode();
    return h;
  }

  @Override
  public final String toString() {
    return "ExternalPRequestContext{"
        + "originAssociatedProductId=" + originAssociatedProductId
        + "}";
  }

}
