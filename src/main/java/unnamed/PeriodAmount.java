/*
 * Amount with per-unit values that can be added to or subtracted from an nj9.
 */
package unnamed;

import java.util.List;

public interface PeriodAmount
{
	nj9 addTo(nj9 temporal);

	long get(vj9 temporalUnit);

	List<vj9> getUnits();

	nj9 subtractFrom(nj9 temporal);
}
