package cn.com.zenvinia.alsace.utils;

import android.graphics.PointF;

/**
 * 几何学工具
 */
public class GeometryUtil {

	/**
	 * 计算两点间距离
	 * @param a
	 * @param b
	 */
	public static float distance(PointF a,PointF b){
		return (float)Math.sqrt(Math.pow(a.y - b.y, 2.0D) + Math.pow(a.x - b.x, 2.0D));
	}

	/**
 	 * 按比例计算两点之间的插值点
	 * @param p1
	 * @param p2
	 * @param factor    插值系数
	 */
	public static PointF interpolatePoint(PointF p1,PointF p2,float factor){
		// Factor 0 gives p1 and 1 gives p2. The factor is not clamped, so other values
		// extrapolate.
		return new PointF(lerp(factor,p1.x,p2.x),lerp(factor,p1.y,p2.y));
	}

	/**
	 * 线性插值
	 * @param factor    插值系数
	 * @param a         a值
	 * @param b         b值
	 */
	public static float lerp(float factor , Number a ,Number b ){
		// Factor 0.25 between 10 and 30 gives 10 + 20 * 0.25 = 15.
		return a.floatValue() + (b.floatValue() - a.floatValue() ) *   factor;
	}

	/**
	 * 获取中心点两侧沿直线偏移的两个点
	 * @param centerPt  中心点
	 * @param offset    偏移距离
	 * @param angle     直线斜率，为null时沿水平方向偏移0
	 */
	public static  PointF[] offsetPointsAlongAngle(PointF centerPt,float offset, Double angle){
		float dX = 0;
		float dY = 0 ;

		if( angle != null){
			//由斜率算出角度的弧度
			float init = (float) Math.atan(angle);

			dX = (float)(offset * Math.cos(init));
			dY = (float)(offset * Math.sin(init));
		}

		return new PointF[]{
				new PointF(centerPt.x + dX,centerPt.y + dY),
				new PointF(centerPt.x - dX,centerPt.y - dY)
		};


	}
}
