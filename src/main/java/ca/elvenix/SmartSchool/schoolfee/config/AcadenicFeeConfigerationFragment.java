package ca.elvenix.SmartSchool.schoolfee.config;

import ca.elvenix.SmartSchool.configuration.fee_config.FeeConfigFragment;

/**
 * The academic fee configuration in one screen, bound by its own view binding: the panes and
 * callbacks of FeeConfigFragment.
 */
public class AcadenicFeeConfigerationFragment extends FeeConfigFragment {
}
