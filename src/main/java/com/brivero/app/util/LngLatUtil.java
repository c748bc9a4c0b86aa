/*
 * Computes the great-circle distance between two points given in degrees, using the haversine
 * formula on a sphere of the equatorial radius. distanceFormatted rounds that distance to whole
 * metres. It then shows plain metres below one kilometre and kilometres with one decimal from one
 * kilometre up.
 */
package com.brivero.app.util;

/**
 * longitude & latitude utils
 */
public class LngLatUtil {

	public static double distance(double longitude1, double latitude1,
                                  double longitude2, double latitude2) {
        double EARTH_RADIUS = 6378137.0;    //赤道半径(单位m)
		double radLat1 = latitude1 * Math.PI / 180.0;
		double radLat2 = latitude2 * Math.PI / 180.0;
		double a = radLat1 - radLat2;
		double b = (longitude1 - longitude2) * Math.PI / 180.0;
		// Haversine formula: s is the central angle in radians, and multiplying it by the radius
		// in metres turns it into arc length.
		double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2)
				+ Math.cos(radLat1) * Math.cos(radLat2)
				* Math.pow(Math.sin(b / 2), 2)));
		s = s * EARTH_RADIUS;
		return s;
	}

    /**
     * 计算两个经纬度之间的格式化的距离字符串;
     * [0.0,1)---> Nm e.g, 50m
     * [1,...) ---> X.XKm e.g. 13.1Km
     * @param longitude1    经度1
     * @param latitude1     纬度1
     * @param longitude2    经度2
     * @param latitude2     纬度2
     * @return 经纬度距离的格式化文本
     */
    public static String distanceFormatted(double longitude1, double latitude1,
                                 double longitude2, double latitude2) {
        long ret;
        long distance = Math.round(LngLatUtil.distance(
                longitude1, latitude1,
                longitude2, latitude2));

        // 大于1km，显示X.XKm; 小于1km，显示XXXm
        if ((distance / 1000) <= 0) {
            ret = distance;
            return ret + "m";
        } else {
            // Whole kilometres plus the remainder as a fraction: 13149 m gives 13 + 149/1000 =
            // 13.149, which prints as "13.1Km". String.format follows the default locale, so the
            // decimal separator can differ.
            double endDistance = (distance / 1000) + ((distance % 1000) / 1000.);
            return String.format("%.1fKm", endDistance);
        }
    }
}
