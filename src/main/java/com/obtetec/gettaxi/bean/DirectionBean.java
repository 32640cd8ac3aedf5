/*
 * Turns route responses in several JSON shapes into one serializable route: total distance and
 * duration, a list of LatLng points, and optional bounds. Each static initBy factory builds a
 * fresh bean, sets distance and duration, then fills route and either the northEast/southWest box
 * from the response or the north/south/east/west extremes through extendBounds. All LatLng fields
 * are transient, so writeObject and readObject carry northEast, southWest and route by hand after
 * the default fields, and the other transient fields are not restored. JSON errors inside the
 * factories reach the caller unchanged through rethrow.
 */
package com.obtetec.gettaxi.bean;

import com.google.android.gms.maps.model.LatLng;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.ListUtil;

public class DirectionBean implements Serializable  {
	private int distance;
	private int duration;

	public transient LatLng northEast;
	public transient LatLng southWest;
	public transient ArrayList<LatLng> point;//route's start point and each leg's end point
	public transient ArrayList<LatLng> route;
	/**
	 * Filled only by initByHereApiForPreFare, and then with exactly one list.
	 */
	public transient ArrayList<ArrayList<LatLng>> routeList;
	/**
	 * These four extremes start null and change only through extendBounds, which in this class
	 * only initByTMCApi calls.
	 */
	public transient LatLng north;
	public transient LatLng south;
	public transient LatLng east;
	public transient LatLng west;

	/**
	 * Decodes the standard encoded polyline format. Each character minus 63 gives 5 data bits plus
	 * a continuation flag 0x20, with the lowest chunk first. Each decoded value is a delta from
	 * the previous point, so lat and lng build up across the loop. An empty string gives an empty
	 * list, and a string cut off in the middle of a value makes charAt throw.
	 */
	public static ArrayList<LatLng> decodePolyline(String encoded) {
		ArrayList<LatLng> poly = new ArrayList<LatLng>();

		int index = 0, len = encoded.length();
		int lat = 0, lng = 0;

		while (index < len) {
			int b, shift = 0, result = 0;
			do {
				b = encoded.charAt(index++) - 63;
				result |= (b & 0x1f) << shift;
				shift += 5;
			} while (b >= 0x20);
			// Zigzag sign: an odd result is negative, so result 3 gives ~1 = -2, and result 4
			// gives 2.
			int dlat = (((result & 1) != 0 ? ~(result >> 1) : (result >> 1)));
			lat += dlat;

			shift = 0;
			result = 0;
			do {
				b = encoded.charAt(index++) - 63;
				result |= (b & 0x1f) << shift;
				shift += 5;
			} while (b >= 0x20);
			int dlng = (((result & 1) != 0 ? ~(result >> 1) : (result >> 1)));
			lng += dlng;

			// The running totals are in units of 1e-5 degrees, so a total of 3850000 becomes 38.5.
			LatLng p = new LatLng((((double) lat / 1E5)), (((double) lng / 1E5)));
			poly.add(p);
		}

		return poly;
	}
	
	/**
	 * Reads the bounds box, sums distance and duration over every leg, and collects the points.
	 * Any missing key throws the checked JSONException, which rethrow passes on unchanged.
	 */
	public static DirectionBean initByGoogleApi(JSONObject dbean) {
	    
		try {
			DirectionBean directionBean = new DirectionBean();
			JSONObject bounds           = dbean.getJSONObject("bounds");
			JSONObject northeast        = bounds.getJSONObject("northeast");
			
			directionBean.northEast     = new LatLng(northeast.getDouble("lat"), northeast.getDouble("lng"));
			
			JSONObject southwest        = bounds.getJSONObject("southwest");
			
			directionBean.southWest     = new LatLng(southwest.getDouble("lat"), southwest.getDouble("lng"));
			
			JSONArray legs              = dbean.getJSONArray("legs");
			// The capacity legs + 1 matches the first leg's start point plus one end point per
			// leg, so 3 legs give 4 points.
			directionBean.point         = new ArrayList<LatLng>(legs.length() + 1);
			
			directionBean.distance = 0;
			directionBean.duration = 0;
			
			for (int i = 0; i < legs.length(); i++) {
				JSONObject leg = legs.getJSONObject(i);
				
				directionBean.distance += leg.getJSONObject("distance").getInt("value");
				directionBean.duration += leg.getJSONObject("duration").getInt("value");
				
				if (i == 0) { // add first point, since legs count n points only n-1 times
					JSONObject startLocation = leg.getJSONObject("start_location");
					directionBean.point.add(new LatLng(startLocation.getDouble("lat"), startLocation.getDouble("lng")));
				}
				
				JSONObject endLocation = leg.getJSONObject("end_location");
				directionBean.point.add(new LatLng(endLocation.getDouble("lat"), endLocation.getDouble("lng")));
			}
			
			// route is decoded from overview_polyline, not built from the legs, so it is
			// independent of point.
			directionBean.route = decodePolyline(dbean.getJSONObject("overview_polyline").getString("points"));
			
			return directionBean;
			
		} catch (Throwable t) {
			// The RuntimeException return type only lets the compiler accept this throw; rethrow
			// throws before it returns.
			throw rethrow(t);
		}
	}
	
	/**
	 * geometry is either an encoded polyline string or an object whose coordinates array holds
	 * [lng, lat] pairs. In both cases every point also goes through extendBounds, so north, south,
	 * east and west end as the route's extremes, while northEast and southWest stay null.
	 */
	public static DirectionBean initByTMCApi(JSONObject dbean) {
		try {
			DirectionBean directionBean = new DirectionBean();
			directionBean.distance = dbean.getInt("distance");
			directionBean.duration = dbean.getInt("duration");

			Object encodedPoly = dbean.opt("geometry");
			if (encodedPoly instanceof String) {
				directionBean.route = decodePolyline((String) encodedPoly);
				
				for (LatLng coor : directionBean.route) {
					
					directionBean.extendBounds(coor);
				}
			} else {
			    JSONArray coordinates = dbean.optJSONObject("geometry").optJSONArray("coordinates");
			    
				directionBean.route = new ArrayList<LatLng>(coordinates.length());
				
				for (int i = 0; i < coordinates.length(); i++) {
					// Index 1 is read as latitude and index 0 as longitude, so [121.5, 25.0] gives
					// LatLng(25.0, 121.5).
					LatLng coor = new LatLng(coordinates.optJSONArray(i).optDouble(1), coordinates.optJSONArray(i).optDouble(0));
					directionBean.route.add(coor);
					
					directionBean.extendBounds(coor);
				}
			}
			
			return directionBean;
		} catch (Throwable t) {
			throw rethrow(t);
		}
	}
	
	/**
	 * If route_api_response exists, shapes are taken from routes[0].sections[*].shape when routes
	 * is present, or else from response.route[0].shape. With no route_api_response, or when the
	 * chosen array is absent, route stays null. No bounds are set here.
	 */
	public static DirectionBean initByHereApi(JSONObject dbean) {
	    
		try {
			DirectionBean directionBean = new DirectionBean();
			directionBean.distance = dbean.getInt("distance");
			directionBean.duration = dbean.getInt("duration");

			if (dbean.has("route_api_response")) {
			    
				if ( dbean.getJSONObject("route_api_response").optJSONArray("routes")!=null ) {
                    JSONArray   routesArray     = dbean.getJSONObject("route_api_response").optJSONArray("routes");
                    JSONArray   sectionsArray   = routesArray.optJSONObject(0).optJSONArray("sections");

                    if ( sectionsArray != null ) {
                        directionBean.route = new ArrayList<>();
                        for ( int i = 0; i < sectionsArray.length(); i++ ) {
                            JSONArray shapeArray = sectionsArray.optJSONObject(i).optJSONArray("shape");

                            if ( shapeArray!= null && shapeArray.length()>0 ) {
                                for ( int j = 0; j < shapeArray.length(); j++ ) {
                                    // Each entry is a "lat,lng" string, so "25.03,121.56" becomes
                                    // LatLng(25.03, 121.56). Any further comma-separated parts are
                                    // ignored.
                                    String[] pair = shapeArray.getString(j).split(",");
                                    LatLng latLng = new LatLng(Double.parseDouble(pair[0]), Double.parseDouble(pair[1]));
                                    directionBean.route.add(latLng);
                                }
                            }
                        }
                    }
                }
				else {
                        JSONArray jsonArray = dbean.getJSONObject("route_api_response").optJSONObject("response").getJSONArray("route")
                                .optJSONObject(0).optJSONArray("shape");

                        if ( jsonArray != null ) {
                                directionBean.route = new ArrayList<>();
                                if ( jsonArray.length()>0 ) {
                                        for ( int i = 0; i < jsonArray.length(); i++ ) {
                                                String[] pair = jsonArray.getString(i).split(",");
                                                LatLng latLng = new LatLng(Double.parseDouble(pair[0]), Double.parseDouble(pair[1]));
                                                directionBean.route.add(latLng);
                                        }
                                }
                        }
                }
			}
			return directionBean;
		} catch (Throwable t) {
			throw rethrow(t);
		}
	}
	
	/**
	 * Takes length and duration from travelSummary and reads the shape strings into route. It then
	 * parses the same shape array again into the single list stored in routeList, so route and
	 * routeList.get(0) are equal but separate lists.
	 */
	public static DirectionBean initByHereApiForPreFare(JSONObject dbean) {
	    
		try {
			DirectionBean directionBean = new DirectionBean();
			
			JSONObject travelSummary = dbean.getJSONObject("travelSummary");
			
			directionBean.distance = travelSummary.getInt("length");
			directionBean.duration = travelSummary.getInt("duration");

			JSONArray jsonArray = dbean.getJSONArray("shape");
			directionBean.route = new ArrayList<LatLng>();
			
			for ( int i = 0; i < jsonArray.length(); i++ ) {
				String[] pair = jsonArray.getString(i).split(",");
				LatLng latLng = new LatLng(Double.parseDouble(pair[0]), Double.parseDouble(pair[1]));
				directionBean.route.add(latLng);
			}
			
			directionBean.routeList = new ArrayList<>(1);
			
				JSONArray  shapeJsonArray     = dbean.getJSONArray("shape");
				ArrayList<LatLng> route       = new ArrayList<LatLng>(shapeJsonArray.length());
				
				for (int i = 0; i < shapeJsonArray.length(); i++) {
					String[] pair  = shapeJsonArray.getString(i).split(",");
					LatLng   latLng = new LatLng(Double.parseDouble(pair[0]), Double.parseDouble(pair[1]));
					
					route.add(latLng);
				}
				
				directionBean.routeList.add(route);
			
			return directionBean;
		} catch (Throwable t) {
			throw rethrow(t);
		}
	}

	/**
	 * Keeps the point with the largest latitude as north, the smallest as south, the largest
	 * longitude as east and the smallest as west. On a tie the earlier point stays, and the first
	 * call sets all four to the same point.
	 */
	public final void extendBounds(LatLng coor) {
		if (north == null || coor.latitude > north.latitude) {
			north = coor;
		}

		if (south == null || coor.latitude < south.latitude) {
			south = coor;
		}

		if (east == null || coor.longitude > east.longitude) {
			east = coor;
		}

		if (west == null || coor.longitude < west.longitude) {
			west = coor;
		}
	}
	
	public int getDistance() {
		return distance;
	}

	/**
	 * Rounds up to whole thousands: 1501 gives 2, 1000 gives 1, and 0 gives 0.
	 */
	public int getDistanceInKm() {
		return (int)Math.ceil(distance / 1000D);
	}

	public int getDuration() {
		return duration;
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

	/**
	 * Rounds up to whole sixties: 61 gives 2, 60 gives 1, and 0 gives 0.
	 */
	public int getDurationInMin() {
		return (int)Math.ceil(duration / 60D);
	}
	
	/**
	 * point is set only by initByGoogleApi; beans from the other factories or from readObject have
	 * it null.
	 */
	public LatLng getStartLocation() {
		return point.get(0);
	}
	public LatLng getEndLocation() {
		return (LatLng) ListUtil.getElementFromEnd(1, point);
	}

	public ArrayList<LatLng> getPoint() {
		return point;
	}
	
	public ArrayList<LatLng> getRoute() {
		return route;
	}
	
	public ArrayList<ArrayList<LatLng>> getRouteList() {
		return routeList;
	}

	public LatLng getWestLatLng() {
		return west;
	}

	public LatLng getEastLatLng() {
		return east;
	}

	public LatLng getNorthLatLng() {
		return north;
	}

	public LatLng getSouthLatLng() {
		return south;
	}

	/**
	 * Must read exactly what writeObject wrote, in the same order: default fields, the northEast
	 * pair, the southWest pair, the route size or -1, then one pair per point. A pair becomes a
	 * LatLng only when both values are non-zero, because writeObject writes (0, 0) for null. A
	 * size of -1 leaves route null, and point, routeList and the four extremes stay null.
	 */
	private void readObject(ObjectInputStream in) {
		try {
			in.defaultReadObject();

			double lat = in.readDouble();
			double lng = in.readDouble();

			if (lat != 0.0D && lng != 0.0D) {
				northEast = new LatLng(lat, lng);
			}

			lat = in.readDouble();
			lng = in.readDouble();

			if (lat != 0.0D && lng != 0.0D) {
				southWest = new LatLng(lat, lng);
			}

			int routeSize = in.readInt();

			if (routeSize >= 0) {
			    
				route = new ArrayList<LatLng>(routeSize);

				for (int i = 0; i < routeSize; i++) {
					lat = in.readDouble();
					lng = in.readDouble();

					if (lat != 0.0D && lng != 0.0D) {
						route.add(new LatLng(lat, lng));
					}
				}
			}
		} catch (Throwable t) {
			throw rethrow(t);
		}
	}

	/**
	 * distance and duration go through defaultWriteObject. The transient LatLng fields follow as
	 * raw double pairs, with -1 as the size marking a null route.
	 */
	private void writeObject(ObjectOutputStream out) {
		try {
			out.defaultWriteObject();

			if (northEast != null) {
				out.writeDouble(northEast.latitude);
				out.writeDouble(northEast.longitude);
			} else {
				out.writeDouble(0.0D);
				out.writeDouble(0.0D);
			}

			if (southWest != null) {
				out.writeDouble(southWest.latitude);
				out.writeDouble(southWest.longitude);
			} else {
				out.writeDouble(0.0D);
				out.writeDouble(0.0D);
			}

			if (route != null) {
				out.writeInt(route.size());
				Iterator<LatLng> iter = route.iterator();

				while (iter.hasNext()) {
					LatLng latLng = (LatLng) iter.next();

					if (latLng != null) {
						out.writeDouble(latLng.latitude);
						out.writeDouble(latLng.longitude);
					} else {
						out.writeDouble(0.0D);
						out.writeDouble(0.0D);
					}
				}
			} else {
				out.writeInt(-1);
			}
		} catch (Throwable t) {
			throw rethrow(t);
		}
	}

	// Rethrows any throwable unchanged, without wrapping it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
