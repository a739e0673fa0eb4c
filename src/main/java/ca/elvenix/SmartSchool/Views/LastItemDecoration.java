package ca.elvenix.SmartSchool.Views;

/**
 * The same bottom gap below the last row as Utilities.LastItemDecoration.
 */
public class LastItemDecoration extends ca.elvenix.SmartSchool.Utilities.LastItemDecoration {

    public LastItemDecoration(int bottomSpaceDp) {
        super(bottomSpaceDp);
    }
}
