package com.quateto.util;

import java.util.Random;

public class NumberUtil {	
	public static int getRandowNum(int x,int y){
		Random rand = new Random();    
		// nextInt(y-x+1) throws IllegalArgumentException when y is less than x.
		return rand.nextInt(y-x+1)+x;
	}
}
