/*
 * Holds shared static texture handles, each null until load() runs. load() builds a fresh atlas,
 * creates every texture from its image file and inserts it, then completes the atlas. The scenes
 * read these fields directly: GameScene2 uses the status panel, dial, hand and touch marks, and
 * ModeScene uses the logo and mode buttons. load() must therefore have run before any scene's
 * onReady touches them.
 */
package cn.brironor.fire;

import com.stickycoding.rokon.Texture;
import com.stickycoding.rokon.TextureAtlas;

public class Textures {
	/**
	 * Single atlas that every texture below is packed into; load() replaces it on each call.
	 */
	public static TextureAtlas atlas=null;
	
	public static Texture status=null;
	public static Texture gameNormal=null;
	public static Texture gameQuick=null;
	public static Texture gameHunter=null;
	public static Texture gamePop=null;
	
	public static Texture number=null;
	public static Texture number_w=null;
	
	
	public static Texture logo=null;
	public static Texture disc=null;
	public static Texture secondhand=null;
	public static Texture booster=null;
	public static Texture parachute=null;
	public static Texture balloon=null;
	public static Texture airscrew=null;
	public static Texture bubble1=null;
	
	public static Texture huntertarget=null;
	public static Texture bullet2=null;
	
	public static Texture tag_big=null;
	public static Texture tag_normal=null;
	public static Texture tag_yellow=null;
	public static Texture tag_green=null;
	public static Texture tag_blue=null;
	public static Texture tag_red=null;
	
	public static Texture point=null;
	
	public static Texture touchpoint=null;
	
	public static Texture slevel=null;
	public static Texture sscore=null;
	public static Texture sneed=null;
	
	
    public static void load(){
    	// A new atlas is made on every call, so calling load() twice rebuilds all textures rather
    	// than adding to the old set.
    	atlas=new TextureAtlas();
    	
    	

    	// Each texture is built and then inserted into the atlas straight away, so a texture added
    	// later needs both steps before complete().
    	status  = new Texture("gameStatus.png");
    	atlas.insert(status);
    	gameNormal  = new Texture("mode_normal.png");
    	atlas.insert(gameNormal);
    	gameQuick  = new Texture("mode_onemin.png");
    	atlas.insert(gameQuick);
    	gameHunter  = new Texture("mode_hunter.png");
    	atlas.insert(gameHunter);
    	gamePop  = new Texture("mode_bubble.png");
    	atlas.insert(gamePop);
    	
    	
    	
    	// Split into a 10-by-1 grid of tiles, so one sprite can show any single tile of the strip.
    	number = new Texture("number.png",10,1);
    	atlas.insert(number);
    	number_w = new Texture("number_white.png",10,1);
    	atlas.insert(number_w);
    	
    	
    	logo = new Texture("logo.png");
    	atlas.insert(logo);
    	disc=new Texture("disc1.png");
    	atlas.insert(disc);
    	secondhand = new Texture("secendhand1.png");
    	atlas.insert(secondhand);
    	bubble1 = new Texture("tab_bubble.png");
    	atlas.insert(bubble1);
    	
    	
    	point = new Texture("point.png");
    	atlas.insert(point);
    	
    	touchpoint = new Texture("touchcenter.png");
    	atlas.insert(touchpoint);
    	
    	tag_normal = new Texture("tag_normal.png");
    	atlas.insert(tag_normal);
    	tag_red = new Texture("tag_red.png");
    	atlas.insert(tag_red);
    	tag_blue = new Texture("tag_blue.png");
    	atlas.insert(tag_blue);
    	tag_green = new Texture("tag_green.png");
    	atlas.insert(tag_green);
    	tag_yellow = new Texture("tag_yellow.png");
    	atlas.insert(tag_yellow);
    	
    	
    	balloon = new Texture("balloon.png");
    	atlas.insert(balloon);
    	booster = new Texture("booster.png");
    	atlas.insert(booster);
    	parachute = new Texture("parachute.png");
    	atlas.insert(parachute);
    	// A 5-by-1 tile strip; huntertarget below uses a 4-by-1 strip in the same way.
    	airscrew = new Texture("airscrew.png",5,1);
    	atlas.insert(airscrew);    	
    	huntertarget = new Texture("huntertarget.png",4,1);
    	atlas.insert(huntertarget);
    	
    	tag_big = new Texture("tag_big.png");
    	atlas.insert(tag_big);
    	
   	
    	// The explicit 1-by-1 grid gives a single tile covering the whole image.
    	slevel = new Texture("slevel.png",1,1);
    	atlas.insert(slevel);
    	sscore = new Texture("sscore.png",1,1);
    	atlas.insert(sscore);
    	sneed = new Texture("sneed.png",1,1);
    	atlas.insert(sneed);
    	
    	bullet2 = new Texture("bullet2.png",1,1);
    	atlas.insert(bullet2);
    	
    	
    	// Closes the atlas after the last insert, so any new texture must be inserted above this
    	// call.
    	atlas.complete();
    }
}
