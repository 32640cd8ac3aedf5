/*
 * Names a ClassToken parameterized with List<Nearby> as its own class.
 */
package unnamed

import com.obtetec.gettaxi.callcar.Nearby

class NearbyList : ClassToken<List<Nearby>>()
