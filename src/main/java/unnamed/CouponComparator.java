/*
 * Orders coupons by a fixed priority of their call flag: F, I, H, G, A, B, then everything else.
 */
package unnamed;

import com.obtetec.gettaxi.bean.PayCouponBean;

import java.util.Comparator;

public final class CouponComparator implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object o1, Object o2) {
        PayCouponBean payCouponBean = (PayCouponBean) o1;
        PayCouponBean payCouponBean2 = (PayCouponBean) o2;
        int rank = rank(payCouponBean.getCallflag());
        int rank2 = rank(payCouponBean2.getCallflag());
        // Ranks lie in 0 to 6, so the subtraction cannot overflow. For example, flag "F" (0)
        // against "B" (5) gives -5, so F sorts first.
        return rank - rank2;
    }

    // Sort position of a coupon by its call flag; missing or unknown flags go last
    private static int rank(String callflag) {
        // A null flag shares rank 6 with unknown flags, so both land after B.
        if (callflag == null) {
            return 6;
        }
        switch (callflag) {
            case "F":
                return 0;
            case "I":
                return 1;
            case "H":
                return 2;
            case "G":
                return 3;
            case "A":
                return 4;
            case "B":
                return 5;
            default:
                return 6;
        }
    }
}
