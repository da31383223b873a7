/*
 * Holds the four profile parts that go through review, album, nickname, photo and signature, all
 * as strings, plus a nested album list used while the album is edited.
 */
package com.melvovia.douxia.module.bean;

import java.util.ArrayList;
import java.util.List;

public class CustomerBaseExamineInfoEntity {
        public String album;
        public String nickName;
        public String photo;
        public String signature;

        public CustomerBaseExamineInfoEntity(String album, String nickName, String photo, String signature) {
            this.album = album;
            this.nickName = nickName;
            this.photo = photo;
            this.signature = signature;
        }

        /**
         * Quotes nickName and signature but prints album and photo bare.
         */
        @Override
        public String toString() {
            return "CustomerBaseExamineInfoEntity{" +
                    "album=" + album +
                    ", nickName='" + nickName + '\'' +
                    ", photo=" + photo +
                    ", signature='" + signature + '\'' +
                    '}';
        }

        /**
         * The album being edited, picture by picture.
         */
        public static class AlbumBean {
            /**
             * Starts as an empty list rather than null, so pictures can be added right after
             * construction.
             */
            public List<PhotoBean> urls = new ArrayList<>();
        }
    }
