/*
 * Collects a level's sections, waves and hazards in the order they are added. Each getter returns
 * the stored list itself, so a caller's changes show up here.
 */
package com.fendetra.game.fire.level;

import java.util.ArrayList;

public class LevelData {

    private ArrayList sections = new ArrayList();
    private ArrayList waves = new ArrayList();
    private ArrayList hazards = new ArrayList();

    public ArrayList getSections() {
        return sections;
    }

    public void addSection(Section sect) {
        sections.add(sect);
    }

    public void addWave(Wave wave) {
        waves.add(wave);
    }

    public void addHazard(Weapon hazard) {
        hazards.add(hazard);
    }

    public ArrayList getWaves() {
        return waves;
    }

    public ArrayList getHazards() {
        return hazards;
    }
}
