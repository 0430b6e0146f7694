package org.bukkit;

/**
 * Stand-in for a Bukkit world: the stand-in server has one. It keeps time, weather and difficulty
 * and prints each change.
 */
public class World {

	private long time;
	private boolean storm;
	private boolean thundering;
	private Difficulty difficulty = Difficulty.NORMAL;

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
		changed("time", time);
	}

	public boolean hasStorm() {
		return storm;
	}

	public void setStorm(boolean storm) {
		this.storm = storm;
		changed("storm", storm);
	}

	public boolean isThundering() {
		return thundering;
	}

	public void setThundering(boolean thundering) {
		this.thundering = thundering;
		changed("thundering", thundering);
	}

	public Difficulty getDifficulty() {
		return difficulty;
	}

	public void setDifficulty(Difficulty difficulty) {
		this.difficulty = difficulty;
		changed("difficulty", difficulty);
	}

	private void changed(String what, Object value) {
		Bukkit.getServer().log("world: " + what + " = " + value);
	}
}
