/*
 * Serializable holder for one String identifier, which stays null until setSceneId assigns it.
 */
package com.valdeza.alatrip.models;

import java.io.Serializable;

/**
 * 场景实体类
 */
public class Scene implements Serializable{

    private static final long serialVersionUID = 1L;

    private String SceneId;

    public String getSceneId() {
        return SceneId;
    }

    public void setSceneId(String sceneId) {
        SceneId = sceneId;
    }
}
