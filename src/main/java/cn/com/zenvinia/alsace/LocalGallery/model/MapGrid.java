/*
 * Divides the globe into square cells measured in arc seconds, numbered row by row from the north;
 * getGridIndex turns degrees into a cell number and getNeighbors lists the cells around one,
 * wrapping at the edges.
 */
package cn.com.zenvinia.alsace.LocalGallery.model;

import java.util.HashSet;
import java.util.Set;

public class MapGrid {
    int rowNum,colNum;
    private int lonBegin = -648000,lonEnd = 648000,latBegin = -324000,latEnd = 324000;
    private int lonRange = lonEnd - lonBegin, latRange = latEnd - latBegin;
    private int sideLen;
    
    public static final MapGrid instance = new MapGrid(20);
    
    public MapGrid(int sideLen){
        this.sideLen = sideLen;
        init();
    }
    
    private void init(){
        lonBegin = -648000;lonEnd = 648000;latBegin = -324000;latEnd = 324000;
        lonRange = lonEnd - lonBegin; latRange = latEnd - latBegin;
        // With the shared side of 20 seconds this gives 64800 columns and 32400 rows.
        colNum = (int)Math.ceil((lonRange*1.0/sideLen));
        rowNum = (int)Math.ceil((latRange*1.0/sideLen));
    }
    
    public int getGridIndex(double lon, double lat){
        int lonSeconds = degreeToSeconds((lon+180)%360),
                latSeconds = degreeToSeconds((90-lat)%180);
        // Example: lon 0, lat 0 gives lonSeconds 648000 and latSeconds 324000, so the index is
        // 16200 * 64800 + 32400 = 1049792400.
        return latSeconds/sideLen * colNum + lonSeconds/sideLen;
    }
    
    public Set<Integer> getNeighbors(int gridIndex){
        Set<Integer> result = new HashSet<Integer>();
        int offsetIndex = gridIndex - colNum;
        if(offsetIndex < 0){
            offsetIndex += colNum*rowNum;
        }
        result.add(offsetIndex);
        // Column 0 takes its left neighbour from the last column of the same row, the last column
        // takes its right one from column 0, and the Set drops repeats.
        result.add((offsetIndex % colNum == 0)?(colNum+offsetIndex-1):(offsetIndex - 1));
        result.add(((offsetIndex+1) % colNum == 0)?(offsetIndex - colNum + 1):(offsetIndex + 1));
        offsetIndex = gridIndex + colNum;
        if(offsetIndex > colNum*rowNum - 1){
            offsetIndex %= colNum*rowNum;
        }
        result.add(offsetIndex);
        result.add((offsetIndex % colNum == 0)?(colNum+offsetIndex-1):(offsetIndex - 1));
        result.add(((offsetIndex+1) % colNum == 0)?(offsetIndex - colNum + 1):(offsetIndex + 1));
        result.add((gridIndex % colNum == 0)?(colNum+gridIndex-1):(gridIndex - 1));
        result.add(((gridIndex+1) % colNum == 0)?(gridIndex - colNum + 1):(gridIndex + 1));
        
        return result;
    }
    
    private int degreeToSeconds(double degree){
        int d = (int)degree, 
                m = (int)((degree-d)*60), 
                s = (int)(((degree-d)*60-m)*60);
        // Each part is truncated, so 1.5 degrees gives 1*3600 + 30*60 = 5400 and any fraction of a
        // second is dropped.
        return d*3600 + m*60 + s;
    }
}
