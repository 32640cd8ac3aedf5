package unnamed;

/**
 * Plain mutable holder of six string fields, with no validation or behavior.
 */
public final class SigningInfo {
    public String token;
    public String name;
    public String signingId;
    public String address;
    public String phone;
    public String remark;
}
