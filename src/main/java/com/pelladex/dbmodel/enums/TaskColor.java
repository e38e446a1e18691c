/*
 * Defines a fixed palette of named colours, each holding a display description and red, green and
 * blue components, and picks one of them for a task. getRandomColor draws any constant uniformly
 * through one shared Random. getTaskColor tests three things in order: whether the task's source
 * is a pause, then the system status of the order reached through the task's phase, then the task
 * status. The first test that matches decides the colour, so a paused task is orange whatever its
 * order or status.
 */
package com.pelladex.dbmodel.enums;

import com.pelladex.dbmodel.tables.PauseTaskNG;
import com.pelladex.dbmodel.tables.ProdOrder;
import com.pelladex.dbmodel.tables.ProdOrderPhaseNG;
import com.pelladex.dbmodel.tables.TaskNG;

import java.util.Optional;
import java.util.Random;

/**
 * Components are 0–255 channel values passed as given. Some pairs share identical RGB (FUCHSIA and
 * MAGENTA are both 255,0,255; AQUA and CYAN are both 0,255,255), so two constants can render the
 * same.
 */
public enum TaskColor {
	INDIAN_RED("Indian Red",205,  92,  92),
	LIGHT_CORAL("Light Coral",240, 128, 128),
	SALMON("Salmon",250, 128, 114),
	DARK_SALMON("Dark Salmon",233, 150, 122),
	LIGHT_SALMON("Light Salmon",255, 160, 122),
	RED("Red",255,   0,   0),
	CRIMSON("Crimson",220,  20,  60),
	FIRE_BRICK("Fire Brick",178,  34,  34),
	DARKRED("DarkRed",139,   0,   0),

	PINK("Pink",255, 192, 203),
	LIGHT_PINK("Light Pink",255, 182, 193),
	HOT_PINK("Hot Pink",255, 105, 180),
	DEEP_PINK("Deep Pink",255,  20, 147),
	MEDIUM_VIOLET_RED("Medium Violet Red",199,  21, 133),
	PALE_VIOLET_RED("Pale Violet Red",219, 112, 147),

	CORAL("Coral",255, 127,  80),
	TOMATO("Tomato",255,  99,  71),
	ORANGE_RED("Orange Red",255,  69,   0),
	DARK_ORANGE("Dark Orange",255, 140,   0),
	ORANGE("Orange",255, 165,   0),

	GOLD("Gold",255, 215,   0),
	YELLOW("Yellow",255, 255,   0),
	LIGHT_YELLOW("Light Yellow",255, 255, 224),
	LEMON_CHIFFON("Lemon Chiffon",255, 250, 205),
	LIGHT_GOLDENROD_YELLOW("Light Goldenrod Yellow",250, 250, 210),
	PAPAYA_WHIP("Papaya Whip",255, 239, 213),
	MOCCASIN("Moccasin",255, 228, 181),
	PEACHPUFF("PeachPuff",255, 218, 185),
	PALE_GOLDENROD("Pale Goldenrod",238, 232, 170),
	KHAKI("Khaki",240, 230, 140),
	DARKKHAKI("DarkKhaki",189, 183, 107),

	LAVENDER("Lavender",230, 230, 250),
	THISTLE("Thistle",216, 191, 216),
	PLUM("Plum",221, 160, 221),
	VIOLET("Violet",238, 130, 238),
	ORCHID("Orchid",218, 112, 214),
	FUCHSIA("Fuchsia",255,   0, 255),
	MAGENTA("Magenta",255,   0, 255),
	MEDIUM_ORCHID("Medium Orchid",186,  85, 211),
	MEDIUM_PURPLE("Medium Purple",147, 112, 219),
	BLUE_VIOLET("Blue Violet",138,  43, 226),
	DARK_VIOLET("Dark Violet",148,   0, 211),
	DARK_ORCHID("Dark Orchid",153,  50, 204),
	DARK_MAGENTA("Dark Magenta",139,   0, 139),
	PURPLE("Purple",128,   0, 128),
	INDIGO("Indigo",75,   0, 130),
	DARK_SLATE_BLUE("Dark Slate Blue",72,  61, 139),
	SLATE_BLUE("Slate Blue",106,  90, 205),
	MEDIUM_SLATE_BLUE("Medium Slate Blue",123, 104, 238),

	GREEN_YELLOW("Green Yellow",173, 255,  47),
	CHARTREUSE("Chartreuse",127, 255,   0),
	LAWN_GREEN("Lawn Green",124, 252,   0),
	LIME("Lime",0, 255,   0),
	LIME_GREEN("Lime Green",50, 205,  50),
	PALE_GREEN("Pale Green",152, 251, 152),
	LIGHT_GREEN("Light Green",144, 238, 144),
	MEDIUM_SPRING_GREEN("Medium Spring Green",0, 250, 154),
	SPRING_GREEN("Spring Green",0, 255, 127),
	MEDIUM_SEA_GREEN("Medium Sea Green",60, 179, 113),
	SEA_GREEN("Sea Green",46, 139,  87),
	FOREST_GREEN("Forest Green",34, 139,  34),
	GREEN("Green",0, 128,   0),
	DARK_GREEN("Dark Green",0, 100,   0),
	YELLOW_GREEN("Yellow Green",154, 205,  50),
	OLIVE_DRAB("Olive Drab",107, 142,  35),
	OLIVE("Olive",128, 128,   0),
	DARK_OLIVE_GREEN("Dark Olive Green",85, 107,  47),
	MEDIUM_AQUAMARINE("Medium Aquamarine",102, 205, 170),
	DARK_SEA_GREEN("Dark Sea Green",143, 188, 143),
	LIGHT_SEA_GREEN("Light Sea Green",32, 178, 170),
	DARK_CYAN("Dark Cyan",0, 139, 139),
	TEAL("Teal",0, 128, 128),

	AQUA("Aqua",0, 255, 255),
	CYAN("Cyan",0, 255, 255),
	LIGHT_CYAN("Light Cyan",224, 255, 255),
	PALE_TURQUOISE("Pale Turquoise",175, 238, 238),
	AQUAMARINE("Aquamarine",127, 255, 212),
	TURQUOISE("Turquoise",64, 224, 208),
	MEDIUM_TURQUOISE("Medium Turquoise",72, 209, 204),
	DARK_TURQUOISE("Dark Turquoise",0, 206, 209),
	CADET_BLUE("Cadet Blue",95, 158, 160),
	STEEL_BLUE("Steel Blue",70, 130, 180),
	LIGHT_STEEL_BLUE("Light Steel Blue",176, 196, 222),
	POWDER_BLUE("Powder Blue",176, 224, 230),
	LIGHT_BLUE("Light Blue",173, 216, 230),
	SKY_BLUE("Sky Blue",135, 206, 235),
	LIGHT_SKY_BLUE("Light Sky Blue",135, 206, 250),
	DEEP_SKY_BLUE("Deep Sky Blue",0, 191, 255),
	DODGER_BLUE("Dodger Blue",30, 144, 255),
	CORNFLOWER_BLUE("Cornflower Blue",100, 149, 237),
	ROYAL_BLUE("Royal Blue",65, 105, 225),
	BLUE("Blue",0,   0, 255),
	MEDIUM_BLUE("Medium Blue",0,   0, 205),
	DARK_BLUE("Dark Blue",0,   0, 139),
	NAVY("Navy",0,   0, 128),

	MIDNIGHT_BLUE("Midnight Blue",25,  25, 112),


	CORNSILK("Cornsilk",255, 248, 220),
	BLANCHED_ALMOND("Blanched Almond",255, 235, 205),
	BISQUE("Bisque",255, 228, 196),
	NAVAJO_WHITE("Navajo White",255, 222, 173),
	WHEAT("Wheat",245, 222, 179),
	BURLY_WOOD("Burly Wood",222, 184, 135),
	TAN("Tan",210, 180, 140),
	ROSY_BROWN("Rosy Brown",188, 143, 143),
	SANDY_BROWN("Sandy Brown",244, 164,  96),
	GOLDENROD("Goldenrod",218, 165,  32),
	DARK_GOLDENROD("Dark Goldenrod",184, 134,  11),
	PERU("Peru",205, 133,  63),
	CHOCOLATE("Chocolate",210, 105,  30),
	SADDLE_BROWN("Saddle Brown",139,  69,  19),
	SIENNA("Sienna",160,  82,  45),
	BROWN("Brown",165,  42,  42),
	MAROON("Maroon",128,   0,   0),

	WHITE("White",255, 255, 255),
	SNOW("Snow",255, 250, 250),
	HONEYDEW("Honeydew",240, 255, 240),
	MINT_CREAM("Mint Cream",245, 255, 250),
	AZURE("Azure",240, 255, 255),
	ALICE_BLUE("Alice Blue",240, 248, 255),
	GHOST_WHITE("Ghost White",248, 248, 255),
	WHITE_SMOKE("White Smoke",245, 245, 245),
	SEASHELL("Seashell",255, 245, 238),
	BEIGE("Beige",245, 245, 220),
	OLD_LACE("Old Lace",253, 245, 230),
	FLORAL_WHITE("Floral White",255, 250, 240),
	IVORY("Ivory",255, 255, 240),
	ANTIQUE_WHITE("Antique White",250, 235, 215),
	LINEN("Linen",250, 240, 230),
	LAVENDER_BLUSH("Lavender Blush",255, 240, 245),
	MISTY_ROSE("Misty Rose",255, 228, 225),
	GAINSBORO("Gainsboro",220, 220, 220),
	LIGHT_GRAY("Light Gray",211, 211, 211),
	SILVER("Silver",192, 192, 192),
	DARK_GRAY("Dark Gray",169, 169, 169),
	GRAY("Gray",128, 128, 128),
	DIM_GRAY("Dim Gray",105, 105, 105),
	LIGHT_SLATE_GRAY("Light Slate Gray",119, 136, 153),
	SLATE_GRAY("Slate Gray",112, 128, 144),
	DARK_SLATE_GRAY("Dark Slate Gray",47,  79,  79);
	
	
	
	/**
	 * One static generator serves every getRandomColor call, so successive picks come from a
	 * single sequence rather than a fresh seed each time.
	 */
	private final static Random random = new Random();

	/**
	 * Human-readable label such as "Light Coral", kept apart from the constant name LIGHT_CORAL.
	 */
	private final String description;
    private final int red;
    private final int green;
    private final int blue;
    
    public int getRed() {
        return red;
    }

    public int getGreen() {
        return green;
    }

    public int getBlue() {
        return blue;
    }

 
    /**
     * Values are stored unchecked, so a constant's channels are only as valid as its declaration.
     */
    TaskColor(String description, int red, int green, int blue) {
    	
        this.description = description;
        this.red = red;
        this.green = green;
        this.blue = blue;
    }

    public static TaskColor getRandomColor(){
    	TaskColor[] tc = TaskColor.values();
        // nextInt excludes its bound, so i runs from 0 to length-1 and each constant, including
        // the last, has the same chance.
        int i = random.nextInt(tc.length); 
		return tc[i];
    }
    
    /**
     * The source must be non-null, since it is dereferenced at once. A null task source fails the
     * instanceof test and falls through to the later checks.
     */
    public static TaskColor getTaskColor(TaskNG source) {
    	if (source.getTaskSource() instanceof PauseTaskNG)
    		return ORANGE;
    	// Each hop may be null: a missing phase, order or status all collapse to "", which can
    	// never equal "0". Such a task skips the PINK case and is coloured by status.
    	String sysStatus = Optional.ofNullable(source.getTaskSourcePhase())
    			.map(ProdOrderPhaseNG::getOrder)
    			.map(ProdOrder::getSystemStatus).orElse("");
    	// The order-status check runs before the status switch, so a task on such an order is PINK
    	// even when PLACED, STARTED, HOLD or CLOSED.
    	if(sysStatus.equals("0"))
    		return PINK;
    	
    	
    	// A null task status makes the enum switch throw NullPointerException.
    	switch (source.getTaskStatus()) {
			case PLACED: return TaskColor.CYAN;
			case STARTED: return TaskColor.GREEN;
			case HOLD: return TaskColor.YELLOW;
			case CLOSED: return TaskColor.GRAY;
		}
		// Any status not matched by the four cases above gets the same colour as STARTED.
		return TaskColor.GREEN;
    }
    
    
    /**
     * Returns the spaced label, not name(). Lookups by description must use this text.
     */
    public String getDescription() {
        return description;
    }
}
