/*
 * Holds one titled, styled list of items, where each item carries a type string next to a single
 * audio entry and an audio scene entry. The scene groups a list of audio entries with an int count
 * and the scene's record from WikiSceneModel. These are plain fields with getters and setters and
 * no checks, so every field stays null or 0 until it is set.
 */
package com.garvirel.android.modules.wiki.app.model;

import java.util.List;

public class WikiAudioThemeListModel {
    private List<ItemsEntity> items;
    private String style;
    private String title;

    public List<ItemsEntity> getItems() {
        return items;
    }

    public String getStyle() {
        return style;
    }

    public String getTitle() {
        return title;
    }

    public void setItems(List<ItemsEntity> items) {
        this.items = items;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * ItemsEntity and its Scene are non-static inner classes, so each instance is tied to an
     * enclosing instance of the class around it.
     */
    public class ItemsEntity {
        private String type;
        private WikiAudioMode wiki_audio;
        private Scene wiki_audio_scene;

        public String getType() {
            return type;
        }

        public WikiAudioMode getWiki_audio() {
            return wiki_audio;
        }

        public Scene getWiki_audio_scene() {
            return wiki_audio_scene;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setWiki_audio(WikiAudioMode wiki_audio) {
            this.wiki_audio = wiki_audio;
        }

        public void setWiki_audio_scene(Scene wiki_audio_scene) {
            this.wiki_audio_scene = wiki_audio_scene;
        }

        public class Scene {
            private List<WikiAudioMode> audio_list;
            /**
             * Stored on its own; nothing here keeps it equal to the size of audio_list.
             */
            private int count;
            private WikiSceneModel.DataEntity scene;

            public List<WikiAudioMode> getAudio_list() {
                return audio_list;
            }

            public int getCount() {
                return count;
            }

            public WikiSceneModel.DataEntity getScene() {
                return scene;
            }

            public void setAudio_list(List<WikiAudioMode> audio_list) {
                this.audio_list = audio_list;
            }

            public void setCount(int count) {
                this.count = count;
            }

            public void setScene(WikiSceneModel.DataEntity scene) {
                this.scene = scene;
            }
        }
    }
}
