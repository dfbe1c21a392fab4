package com.quateto.util;

import java.util.Random;

public class NumberUtil {	
	public static int getRandowNum(int x,int y){
		Random rand = new Random();    
		// nextInt(y) throws IllegalArgumentException when y is not positive.
		return rand.nextInt(y)%(y-x+1)+x;
	}
}
