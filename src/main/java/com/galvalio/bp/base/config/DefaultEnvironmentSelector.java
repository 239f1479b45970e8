/*
 * Maps an index read from BpPreferences to an EnvironmentType when constructed, and maps it again
 * when setEnvironmentIndex gets a non-negative index.
 */
package com.galvalio.bp.base.config;

import com.galvalio.bp.common.data.BpPreferences;

public class DefaultEnvironmentSelector implements AppConfig.EnvironmentSelector {

	public DefaultEnvironmentSelector() {
		int index = readEnvironmentIndex();
		applyEnvironmentIndex(index);
	}

	/**
	 * Static, so every instance shares and overwrites the same environment.
	 */
	private static EnvironmentType current;

	private int readEnvironmentIndex() {
		return BpPreferences.getEnvironmentType();
	}

	private void applyEnvironmentIndex(int index) {
		EnvironmentType[] values = EnvironmentType.values();
		// Any index past the last constant falls back to Dynamic; with five constants, index 7
		// selects Dynamic.
		if (index >= values.length) {
			current = EnvironmentType.Dynamic;
		} else {
			current = values[index];
		}
	}

	@Override
	public EnvironmentType getEnvironment() {
		return current;
	}

	@Override
	public void setEnvironmentIndex(int index) {
		if (index >= 0) {
			applyEnvironmentIndex(index);
		}
	}

}
