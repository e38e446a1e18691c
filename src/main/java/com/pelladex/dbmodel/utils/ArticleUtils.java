package com.pelladex.dbmodel.utils;

import com.pelladex.dbmodel.enums.ArticleType;
import com.pelladex.dbmodel.tables.Article;

public class ArticleUtils {

    private static ArticleUtils instance;

    static {
        // Built once at class load, so getDefault never returns null.
        instance = new ArticleUtils();
    }

    private ArticleUtils() {
    }

    public static ArticleUtils getDefault() {
        return instance;
    }


    // Materials are work in progress only when their code starts with "F"; every other type always is.
    public boolean isWip(Article article) {
        if (article.getType() == ArticleType.MATERIAL) {
            // Case-sensitive check: a code starting with lowercase "f" is not work in progress.
            if (article.getCode().startsWith("F")) {
                return true;
            }
            return false;

        } else {
            return true;
        }

    }
    
}
