/*
 * Process-wide mutable state: the two feed URLs that ReadTextFile downloads, fixed fallback store
 * links, the lists each download fills, and the policy flag that PolicyMain persists.
 */
package com.fentalix.games.trainsimulator;

import java.util.ArrayList;

public class Constant {

	public static boolean	isPolicyAccepted		= false;
	
	public static String EXIT_URL						=	"https://links.example/la/e.txt";
	public static String SPLASH_URL						=	"https://links.example/la/s.txt";
	public static String STATIC_EXIT_URL				=	"https://play.google.com/store/apps/details?id=com.example.games.exitpromo";
    public static String STATIC_SPLASH_URL				=	"https://play.google.com/store/apps/details?id=com.example.games.splashpromo";

    public static ArrayList<String> Splash_link			=	new ArrayList<String>();
    public static ArrayList<String> Exit_link			=	new ArrayList<String>();
}
