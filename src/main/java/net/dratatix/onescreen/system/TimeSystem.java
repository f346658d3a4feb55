/*
 * Advances a game clock kept on GameDirector, derives the world light level and background colour
 * from it, rolls over the day and fades the current announcement. Each pass adds frame delta to a
 * private tick counter. Once that counter passes a threshold, the shared time goes up by one
 * minute and both light level and background are recomputed. When a day's minutes run out, date
 * increments and the day number is announced in words. calcLightLevel and setBackgroundColour
 * share the sunrise, sunset and transition bounds, but the background starts changing one
 * transition before sunrise and finishes one after sunset.
 */
package net.dratatix.onescreen.system;

import com.artemis.systems.VoidEntitySystem;

import net.dratatix.onescreen.game.GameDirector;
import net.dratatix.onescreen.util.EnglishNumberToWords;
import net.dratatix.onescreen.util.MathUtil;

import org.newdawn.slick.Color;

public class TimeSystem extends VoidEntitySystem
{
	private static final int MS_PER_MINUTE = 60;
	
	private static final int MINUTES_PER_DAY = 20 * 60;
	
	public static final int SUNRISE = 249;
	
	public static final int SUNSET = 949;
	
	/**
	 * Evaluates left to right as 1200 * 1 / 24 = 50 minutes, the length of every ramp in both
	 * light level and background.
	 */
	public static final int TRANSITION_TIME = MINUTES_PER_DAY * 1/24;
	
	private static final int NIGHT_LIGHTLEVEL = 180;
	
	private static final int DAY_LIGHTLEVEL = 255;
	
	/**
	 * Counts delta since the last minute step; it is reset to zero rather than reduced, so any
	 * excess over the threshold is lost.
	 */
	private int ticks = 0;
	
	private static final Color NIGHT_COLOR = new Color(34, 32, 52);
	
	private static final Color DAY_COLOR = new Color(99, 155, 255);
	
	private static final Color SUN_COLOR = new Color(223, 113, 38);

	@Override
	protected void initialize()
	{
		
		// Only the light level is set at start; the background is first assigned when the first
		// minute passes.
		GameDirector.instance.currentLightLevel = calcLightLevel();
	}
	
	@Override
	protected void processSystem()
	{
		ticks += world.delta;
		
		// The test is strictly greater than 60: with a delta of 16 per pass the sums run 16, 32,
		// 48, 64, so a minute passes on every fourth pass.
		if(ticks > MS_PER_MINUTE)
		{
			ticks = 0;
			
			GameDirector.instance.time++;
			
			GameDirector.instance.currentLightLevel = calcLightLevel();
			
			setBackgroundColour();
		}
		
		// Times run from 0 through 1200; rollover happens when time reaches 1201 and sets it back
		// to 0.
		if(GameDirector.instance.time > MINUTES_PER_DAY)
		{
			GameDirector.instance.date++;
			GameDirector.instance.time = 0;
			
			System.out.println("A new day has begun.");
			GameDirector.instance.announce("Day " + capitalise(EnglishNumberToWords.convert(GameDirector.instance.date)));
		}
		
		if(GameDirector.instance.announcement != "")
		{
			// While more than 3000 remains, the text fades in at 0.5 alpha per second (delta
			// divided by 1000), capped at 1; after that it fades out at the same rate.
			if(GameDirector.instance.announceTime > 3000)
			{
				GameDirector.instance.announceColor.a += 0.5 * (world.delta / 1000f);
				if(GameDirector.instance.announceColor.a > 1f)
					GameDirector.instance.announceColor.a = 1f;
			}
			else
			{
				GameDirector.instance.announceColor.a -= 0.5 * (world.delta / 1000f);
			}	
				
			GameDirector.instance.announceTime -= world.delta;
			
			// The announcement is cleared only once announceTime goes below zero, not when it
			// reaches zero.
			if(GameDirector.instance.announceTime < 0)
				GameDirector.instance.announcement = "";
		}
		
	}
	
	/**
	 * Throws on an empty string because charAt(0) needs at least one character.
	 */
	private String capitalise(String line)
	{
		return Character.toUpperCase(line.charAt(0)) + line.substring(1);
	}

	/**
	 * Light stays at 180 up to SUNRISE, climbs linearly to 255 over the next 50 minutes, holds
	 * there, then falls back to 180 over the 50 minutes that end at SUNSET.
	 */
	private int calcLightLevel()
	{
		if(GameDirector.instance.time <= SUNRISE)
		{
			return NIGHT_LIGHTLEVEL;
		}
		else if(GameDirector.instance.time > SUNRISE && GameDirector.instance.time <= (SUNRISE + TRANSITION_TIME))
		{
			// Example: time 274 gives 180 + 75 * (25 / 50) = 217.5, cast down to 217.
			return (int) (NIGHT_LIGHTLEVEL + (DAY_LIGHTLEVEL - NIGHT_LIGHTLEVEL)*((GameDirector.instance.time - SUNRISE) / (double)TRANSITION_TIME));
		}
		else if(GameDirector.instance.time > (SUNRISE + TRANSITION_TIME) && GameDirector.instance.time <= (SUNSET - TRANSITION_TIME))
		{
			return DAY_LIGHTLEVEL;
		}
		else if(GameDirector.instance.time > (SUNSET - TRANSITION_TIME) && GameDirector.instance.time <= SUNSET)
		{
			// Mirror of the sunrise ramp: time 925 gives 255 - 75 * (25 / 50) = 217.5, truncated
			// to 217.
			return (int) (DAY_LIGHTLEVEL - (DAY_LIGHTLEVEL - NIGHT_LIGHTLEVEL)*((GameDirector.instance.time - (SUNSET - TRANSITION_TIME)) / (double)TRANSITION_TIME));
		}
		else if(GameDirector.instance.time > SUNSET)
		{
			return NIGHT_LIGHTLEVEL;
		}
		else
		{
			System.out.println("Invalid time.");
			return DAY_LIGHTLEVEL;
		}
	}
	
	/**
	 * There are seven bands: night up to 199, night to sun colour from 200 to 249, sun to day from
	 * 250 to 299, day from 300 to 899, day to sun from 900 to 949, sun to night from 950 to 999,
	 * and night after that.
	 */
	private void setBackgroundColour()
	{
		if(GameDirector.instance.time <= SUNRISE - TRANSITION_TIME)
		{
			GameDirector.instance.background = NIGHT_COLOR;
		}
		else if(GameDirector.instance.time > (SUNRISE - TRANSITION_TIME) && GameDirector.instance.time <= SUNRISE)
		{
			// The fraction is minutes past 199 divided by 50; time 225 gives 26 / 50 = 0.52 of the
			// way from night to sun colour on each channel.
			float r = MathUtil.lerp(NIGHT_COLOR.r, SUN_COLOR.r, (GameDirector.instance.time - (SUNRISE - TRANSITION_TIME)) / (float)TRANSITION_TIME);
			float g = MathUtil.lerp(NIGHT_COLOR.g, SUN_COLOR.g, (GameDirector.instance.time - (SUNRISE - TRANSITION_TIME)) / (float)TRANSITION_TIME);
			float b = MathUtil.lerp(NIGHT_COLOR.b, SUN_COLOR.b, (GameDirector.instance.time - (SUNRISE - TRANSITION_TIME)) / (float)TRANSITION_TIME);
			GameDirector.instance.background = new Color(r, g, b);
		}
		else if(GameDirector.instance.time > SUNRISE && GameDirector.instance.time <= (SUNRISE + TRANSITION_TIME)) //Yellow-orange
		{
			float r = MathUtil.lerp(SUN_COLOR.r, DAY_COLOR.r, (GameDirector.instance.time - SUNRISE) / (float)TRANSITION_TIME);
			float g = MathUtil.lerp(SUN_COLOR.g, DAY_COLOR.g, (GameDirector.instance.time - SUNRISE) / (float)TRANSITION_TIME);
			float b = MathUtil.lerp(SUN_COLOR.b, DAY_COLOR.b, (GameDirector.instance.time - SUNRISE) / (float)TRANSITION_TIME);
			GameDirector.instance.background = new Color(r, g, b);
		}
		else if(GameDirector.instance.time > (SUNRISE + TRANSITION_TIME) && GameDirector.instance.time <= (SUNSET - TRANSITION_TIME))
		{
			GameDirector.instance.background = DAY_COLOR;
		}
		else if(GameDirector.instance.time > (SUNSET - TRANSITION_TIME) && GameDirector.instance.time <= SUNSET) //Yellow-orange
		{
			float r = MathUtil.lerp(DAY_COLOR.r, SUN_COLOR.r, (GameDirector.instance.time - (SUNSET - TRANSITION_TIME)) / (float)TRANSITION_TIME);
			float g = MathUtil.lerp(DAY_COLOR.g, SUN_COLOR.g, (GameDirector.instance.time - (SUNSET - TRANSITION_TIME)) / (float)TRANSITION_TIME);
			float b = MathUtil.lerp(DAY_COLOR.b, SUN_COLOR.b, (GameDirector.instance.time - (SUNSET - TRANSITION_TIME)) / (float)TRANSITION_TIME);
			GameDirector.instance.background = new Color(r, g, b);
		}
		else if(GameDirector.instance.time > SUNSET && GameDirector.instance.time <= SUNSET + TRANSITION_TIME)
		{
			float r = MathUtil.lerp(SUN_COLOR.r, NIGHT_COLOR.r, (GameDirector.instance.time - SUNSET) / (float)TRANSITION_TIME);
			float g = MathUtil.lerp(SUN_COLOR.g, NIGHT_COLOR.g, (GameDirector.instance.time - SUNSET) / (float)TRANSITION_TIME);
			float b = MathUtil.lerp(SUN_COLOR.b, NIGHT_COLOR.b, (GameDirector.instance.time - SUNSET) / (float)TRANSITION_TIME);
			GameDirector.instance.background = new Color(r, g, b);
		}
		else if(GameDirector.instance.time > SUNSET + TRANSITION_TIME)
		{
			GameDirector.instance.background = NIGHT_COLOR;
		}
		else
		{
			System.out.println("Invalid time.");
		}
		
	}
	
}
