/*
 * Reads a line-based level script into a LevelData, one command per line, until an End line or the
 * end of input. Ground lines create a new Section, add it to the data and make it the current one.
 * Spawn lines (T1 to T4, FL, FU, FR, Fire, Smoke, Airhead, Airend) attach a SpawnEvent to that
 * current section. SD, Weapon, Building and Car lines add waves, hazards and standalone sections
 * straight to the LevelData. The order of lines in the script therefore decides which section each
 * spawn belongs to.
 */
package com.fendetra.game.fire.level;

import java.io.InputStream;
import java.util.Scanner;

public class LevelParser2 implements LevelParser {
	@Override
	public LevelData parse(InputStream is) {
		// Only checked when assertions are enabled; without them a null stream instead fails when
		// the Scanner is constructed.
		assert is != null;

		LevelData data = new LevelData();

		Scanner s = new Scanner(is);

		// Stays null until the first Ground line, and spawn lines read before then are dropped.
		// Building and Car lines never replace it, so spawns that follow them still join the last
		// ground section.
		Section curSection = null;

		while(s.hasNextLine()) {
			// Because lines are split on a single space, doubled spaces produce empty fields and
			// shift the indices. A missing field throws ArrayIndexOutOfBoundsException and a
			// non-numeric one throws NumberFormatException, either of which ends the parse.
			String line = s.nextLine();
			/**
			 * Split the line on spaces. Field 0 is the "line command".
			 * Ground lines carry the section position in field 2 and its
			 * width in field 3; all other lines carry their value in field 1.
			 */
			String[] sSplit = line.split(" ");

			// Handle each line.
			if (line.startsWith("Ground M")) {
				// Branches test prefixes in order and the first match wins, so a line such as T12
				// is taken by the T1 branch. For example, Ground M 120 64 gives a section of type
				// 1 at x 120 with width 64; the letter in field 1 is used only through the prefix.
				curSection = new Section();
				curSection.type = 1;
				curSection.x = Float.parseFloat(sSplit[2]);
				curSection.width = Float.parseFloat(sSplit[3]);
				data.addSection(curSection);
			} else if (line.startsWith("Ground H")) {
				curSection = new Section();
				curSection.type = 2;
				curSection.x = Float.parseFloat(sSplit[2]);
				curSection.width = Float.parseFloat(sSplit[3]);
				data.addSection(curSection);
			} else if (line.startsWith("Ground L")) {
				curSection = new Section();
				curSection.type = 0;
				curSection.x = Float.parseFloat(sSplit[2]);
				curSection.width = Float.parseFloat(sSplit[3]);
				data.addSection(curSection);
			} else if (line.startsWith("Ground SH")) {
				curSection = new Section();
				curSection.type = 21;
				curSection.x = Float.parseFloat(sSplit[2]);
				curSection.width = Float.parseFloat(sSplit[3]);
				data.addSection(curSection);
			} else if (line.startsWith("GroundM M")) {
				// GroundM lines never fall into the Ground branches above, because their seventh
				// character is M rather than a space.
				curSection = new Section();
				curSection.type = 18;
				curSection.x = Float.parseFloat(sSplit[2]);
				curSection.width = Float.parseFloat(sSplit[3]);
				data.addSection(curSection);
			} else if (line.startsWith("GroundM H")) {
				curSection = new Section();
				curSection.type = 19;
				curSection.x = Float.parseFloat(sSplit[2]);
				curSection.width = Float.parseFloat(sSplit[3]);
				data.addSection(curSection);
			} else if (line.startsWith("GroundM L")) {
				curSection = new Section();
				curSection.type = 17;
				curSection.x = Float.parseFloat(sSplit[2]);
				curSection.width = Float.parseFloat(sSplit[3]);
				data.addSection(curSection);
			} else if (line.startsWith("GroundM SH")) {
				curSection = new Section();
				curSection.type = 22;
				curSection.x = Float.parseFloat(sSplit[2]);
				curSection.width = Float.parseFloat(sSplit[3]);
				data.addSection(curSection);
			} else if (line.startsWith("GroundT L")) {
				curSection = new Section();
				curSection.type = 20;
				curSection.x = Float.parseFloat(sSplit[2]);
				curSection.width = Float.parseFloat(sSplit[3]);
				data.addSection(curSection);
			} else if (line.startsWith("T1")) {
				// Field 1 becomes the event's offset, and the event is added to the current
				// section rather than to data.
				SpawnEvent se = new SpawnEvent();
				se.type = 6;
				se.offset = Float.parseFloat(sSplit[1]);
				if(curSection != null) {
					curSection.addSpawnEvent(se);
				}
			} else if (line.startsWith("T2")) {
				SpawnEvent se = new SpawnEvent();
				se.type = 7;
				se.offset = Float.parseFloat(sSplit[1]);
				if(curSection != null) {
					curSection.addSpawnEvent(se);
				}
			} else if (line.startsWith("T3")) {
				SpawnEvent se = new SpawnEvent();
				se.type = 8;
				se.offset = Float.parseFloat(sSplit[1]);
				if(curSection != null) {
					curSection.addSpawnEvent(se);
				}
			} else if (line.startsWith("T4")) {
				SpawnEvent se = new SpawnEvent();
				se.type = 9;
				se.offset = Float.parseFloat(sSplit[1]);
				if(curSection != null) {
					curSection.addSpawnEvent(se);
				}
			} else if (line.startsWith("FL")) {
				SpawnEvent se = new SpawnEvent();
				se.type = 25;
				se.offset = Float.parseFloat(sSplit[1]);
				if(curSection != null) {
					curSection.addSpawnEvent(se);
				}
			} else if (line.startsWith("FU")) {
				SpawnEvent se = new SpawnEvent();
				se.type = 26;
				se.offset = Float.parseFloat(sSplit[1]);
				if(curSection != null) {
					curSection.addSpawnEvent(se);
				}
			} else if (line.startsWith("FR")) {
				SpawnEvent se = new SpawnEvent();
				se.type = 27;
				se.offset = Float.parseFloat(sSplit[1]);
				if(curSection != null) {
					curSection.addSpawnEvent(se);
				}
			} else if (line.startsWith("SD3")) {
				// Waves are not tied to any section; field 1 is their x position.
				Wave w = new Wave();
				w.setType(3);
				w.setX(Float.parseFloat(sSplit[1]));
				data.addWave(w);
			} else if (line.startsWith("SD2")) {
				Wave w = new Wave();
				w.setType(2);
				w.setX(Float.parseFloat(sSplit[1]));
				data.addWave(w);
			} else if (line.startsWith("SD1")) {
				Wave w = new Wave();
				w.setType(1);
				w.setX(Float.parseFloat(sSplit[1]));
				data.addWave(w);
			} else if (line.startsWith("SD4")) {
				Wave w = new Wave();
				w.setType(4);
				w.setX(Float.parseFloat(sSplit[1]));
				data.addWave(w);
			} else if (line.startsWith("Weapon2")) {
				// Weapon lines become hazards in the LevelData, with the type taken from the digit
				// in the prefix.
				Weapon wepn = new Weapon();
				wepn.setType(2);
				wepn.setX(Float.parseFloat(sSplit[1]));
				data.addHazard(wepn);
			} else if (line.startsWith("Weapon3")) {
				Weapon wepn = new Weapon();
				wepn.setType(3);
				wepn.setX(Float.parseFloat(sSplit[1]));
				data.addHazard(wepn);
			} else if (line.startsWith("Weapon4")) {
				Weapon wepn = new Weapon();
				wepn.setType(4);
				wepn.setX(Float.parseFloat(sSplit[1]));
				data.addHazard(wepn);
			} else if (line.startsWith("Weapon5")) {
				Weapon wepn = new Weapon();
				wepn.setType(5);
				wepn.setX(Float.parseFloat(sSplit[1]));
				data.addHazard(wepn);
			} else if (line.startsWith("Building1")) {
				// These sections get only a type and an x; width is left as Section sets it, and
				// curSection is not changed.
				Section s2 = new Section();
				s2.type = 14;
				s2.x = Float.parseFloat(sSplit[1]);
				data.addSection(s2);
			} else if (line.startsWith("Building2")) {
				Section s2 = new Section();
				s2.type = 15;
				s2.x = Float.parseFloat(sSplit[1]);
				data.addSection(s2);
			} else if (line.startsWith("Building3")) {
				Section s2 = new Section();
				s2.type = 23;
				s2.x = Float.parseFloat(sSplit[1]);
				data.addSection(s2);
			} else if (line.startsWith("Building4")) {
				Section s2 = new Section();
				s2.type = 24;
				s2.x = Float.parseFloat(sSplit[1]);
				data.addSection(s2);
			} else if (line.startsWith("Car")) {
				Section s2 = new Section();
				s2.type = 11;
				s2.x = Float.parseFloat(sSplit[1]);
				data.addSection(s2);
			} else if (line.startsWith("Fire")) {
				SpawnEvent se = new SpawnEvent();
				se.type = 10;
				se.offset = Float.parseFloat(sSplit[1]);
				if(curSection != null) {
					curSection.addSpawnEvent(se);
				}
			} else if (line.startsWith("Smoke")) {
				SpawnEvent se = new SpawnEvent();
				se.type = 16;
				se.offset = Float.parseFloat(sSplit[1]);
				if(curSection != null) {
					curSection.addSpawnEvent(se);
				}
			} else if (line.startsWith("Airhead")) {
				SpawnEvent se = new SpawnEvent();
				se.type = 12;
				se.offset = Float.parseFloat(sSplit[1]);
				if(curSection != null) {
					curSection.addSpawnEvent(se);
				}
			} else if (line.startsWith("Airend")) {
				SpawnEvent se = new SpawnEvent();
				se.type = 13;
				se.offset = Float.parseFloat(sSplit[1]);
				if(curSection != null) {
					curSection.addSpawnEvent(se);
				}
			} else if (line.startsWith("End")) {
				// Nothing after End is read, though the Scanner below is still closed.
				break;
			}
		}

		// Closing the Scanner also closes the stream that was passed in, so callers cannot reuse
		// it.
		s.close();

		return data;
	}
}
