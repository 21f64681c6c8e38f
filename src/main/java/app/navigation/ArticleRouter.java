/*
 * Opens an article through the shared router service proxy's article route.
 */
package app.navigation;

public class ArticleRouter {

    public void openArticle(String articleId) {
        MddRouter.getService().article(articleId, null, false);
    }
}
