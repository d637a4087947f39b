/*
 * Wraps an Android Equalizer and BassBoost attached to one audio session and keeps one shared
 * instance. Callers give band levels as offsets from the minimum level, from 0 to getLevelRange();
 * the setters add minLevel back and the getters subtract it. getInstance builds the wrapper from
 * AppConfig.audioSessionId and rebuilds it when that id changes. release frees both effects and
 * clears the shared instance. Failed effect calls are caught, so fields stay null and getters
 * return 0.
 */
package equalizer;

import android.media.audiofx.BassBoost;
import android.media.audiofx.Equalizer;

import app.config.AppConfig;

import java.util.ArrayList;
import java.util.List;

public class AudioEffects{

	/**
	 * Set by getInstance and cleared by release.
	 */
	public static AudioEffects instance;
	public int sessionId;
	public Equalizer equalizer;
	public BassBoost bassBoost;

	/**
	 * Bounds from getBandLevelRange, in millibels; both stay 0 if the equalizer cannot be created.
	 */
	public int minLevel;
	public int maxLevel;
	public List<String> presetNames = new ArrayList<>();


	public AudioEffects(int sessionId) {

		// A session id that is not positive leaves both effects null, so the setters do nothing
		// and the getters return 0.
		if (sessionId <= 0) return;

		this.sessionId = sessionId;

		try {


			equalizer = new Equalizer(0, sessionId);
			equalizer.setEnabled(true);

			minLevel = equalizer.getBandLevelRange()[0];
			maxLevel = equalizer.getBandLevelRange()[1];

			// Names are added in index order, so a name's position is the short index that
			// usePreset expects.
			for (short i = 0 ; i < equalizer.getNumberOfPresets(); i ++){

				String presetName = equalizer.getPresetName(i);

				presetNames.add(presetName);
			}

		} catch (Exception e) {

			e.printStackTrace();
		}

		// This has its own try block, so a failed equalizer does not stop bass boost from being
		// created.
		try {

			bassBoost = new BassBoost(0, sessionId);
			bassBoost.setEnabled(true);

		} catch (Exception e) {

			e.printStackTrace();
		}
	}


	// When the audio session changes, the effects are recreated and the current settings carried over.
	public static AudioEffects getInstance() {

		// An audioSessionId of 0 means no session, so no instance is created.
		if (instance == null && AppConfig.audioSessionId != 0){

			try {
				instance = new AudioEffects(AppConfig.audioSessionId);
			} catch (Exception e) {
				e.printStackTrace();
				instance = null;
			}
		}
		else if (instance != null && AppConfig.audioSessionId != instance.getSessionId()) {

			// Levels move as offsets. With minLevel -1500 and band 0 at 300, the getter returns
			// 1800 and the new instance writes -1500+1800=300.
			AudioEffects audioEffects = new AudioEffects(AppConfig.audioSessionId);
			audioEffects.setBand0Level(instance.getBand0Level());
			audioEffects.setBand1Level(instance.getBand1Level());
			audioEffects.setBand2Level(instance.getBand2Level());
			audioEffects.setBand3Level(instance.getBand3Level());
			audioEffects.setBand4Level(instance.getBand4Level());
			audioEffects.setBassStrength(instance.getBassStrength());

			// Values are copied before release because release nulls the effects, after which the
			// getters would return 0. release also clears instance, so the assignment below must
			// come after it.
			instance.release();
			instance = audioEffects;
		}

		return instance;
	}


	/**
	 * Errors are swallowed, including a null equalizer.
	 */
	public void usePreset(short preset) {
		try {
			equalizer.usePreset(preset);
		} catch (Exception ignored) {
		}
	}


	public List<String> getPresetNames() {

		if (presetNames == null) return new ArrayList<>();
		return presetNames;
	}


	public void setBand0Level(int level) {

		if (equalizer != null) {

			try {
				// Adds minLevel back to the offset. For example, offset 0 gives the lowest level
				// and offset getLevelRange() gives maxLevel.
				equalizer.setBandLevel((short)0, (short)(minLevel + level));
			}
			catch (Exception ignore) {}
		}
	}

	public int getBand0Level() {

		if (equalizer == null) {
			return 0;
		}

		int band0Level;

		try {
			band0Level = equalizer.getBandLevel((short)0);
		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		}

		// This is the inverse of setBand0Level.
		return band0Level - minLevel ;
	}




	public void setBand1Level(int level) {

		if (equalizer != null) {

			try {
				equalizer.setBandLevel((short)1, (short)(minLevel + level));
			}
			catch (Exception ignore) {}
		}
	}


	public int getBand1Level() {

		if (equalizer == null) {

			return 0;
		}

		int level = 0;

		try {

			level =  equalizer.getBandLevel((short)1);

		} catch (Exception e) {

			e.printStackTrace();

			return 0;
		}

		return level - minLevel ;
	}


	public void setBand2Level(int level) {

		if (equalizer != null) {

			try {

				equalizer.setBandLevel((short)2, (short)(minLevel + level));

			}
			catch (Exception ignore) {}
		}
	}



	public int getBand2Level() {

		if (equalizer == null) {

			return 0;
		}

		int level = 0;

		try {

			level =  equalizer.getBandLevel((short)2);

		} catch (Exception e) {

			return 0;
		}

		return level - minLevel ;
	}


	public void setBand3Level(int level) {

		if (equalizer != null) {

			try {
				equalizer.setBandLevel((short)3, (short)(minLevel + level));
			}
			catch (Exception ignore) {}
		}
	}



	public int getBand3Level() {

		if (equalizer == null) {

			return 0;
		}

		int band3Level;

		try{

			band3Level = equalizer.getBandLevel((short)3);

		} catch (Exception e) {

			return 0;
		}

		return band3Level - minLevel ;
	}


	public void setBand4Level(int level){

		if (equalizer != null) {

			try {

				equalizer.setBandLevel((short)4, (short)(minLevel + level));
			}
			catch (Exception ignore) {}
		}
	}



	public int getBand4Level() {

		if (equalizer == null) {

			return 0;
		}

		int band4Level;

		try {

			band4Level = equalizer.getBandLevel((short)4);

		} catch (Exception e) {

			e.printStackTrace();

			return 0;
		}

		return band4Level - minLevel ;
	}


	public void setBassStrength(int strength) {

		if (bassBoost != null) {

			try {
				// Android's BassBoost accepts strengths from 0 to 1000.
				bassBoost.setStrength((short)strength);
			}
			catch (Exception ignore) {}
		}
	}



	public int getBassStrength() {

		int bassStrength;

		try {

			// A null bassBoost throws here; the catch below turns that into 0.
			bassStrength = bassBoost.getRoundedStrength();

		} catch (Exception e) {

			bassStrength = 0;

			e.printStackTrace();
		}

		return bassStrength;
	}


	public int getLevelRange() {

		// This is the largest offset the band setters take. For example, a range of -1500..1500
		// gives 3000.
		return maxLevel - minLevel;
	}


	public int getSessionId() {

		return sessionId;
	}


	public void release() {

		if (equalizer != null) {

			equalizer.release();
		}

		if(bassBoost != null){

			bassBoost.release();
		}

		equalizer = null;
		bassBoost = null;
		// Clears the shared instance, so the next getInstance call builds a new one.
		instance = null;
	}

}
