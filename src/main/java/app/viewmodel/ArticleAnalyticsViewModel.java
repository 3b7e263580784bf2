package app.viewmodel;

import androidx.lifecycle.ViewModel;

import com.sky.sport.screen.domain.SeedArticleAnalyticsModel;

public final class ArticleAnalyticsViewModel extends ViewModel {
    /**
     * Null until assigned from outside, since no constructor sets it.
     */
    public SeedArticleAnalyticsModel analyticsModel;
}
