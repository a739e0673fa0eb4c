package ca.elvenix.SmartSchool.configuration;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.advschoolfee_config.adapter.fragments.AdvAcdemicFeeConfigMainFragment;
import ca.elvenix.SmartSchool.schoolfee.config.fragments.AcdemicFeeConfigMainFragment;

public class ConfigDashboardTest extends ConfigScreens {

    /** The fee tile opens the plain fees' configuration; a user with only advance fees gets theirs instead. */
    @Test
    public void feeTileOpensFeeConfiguration() throws Exception {
        assertTrue(open(R.string.fee_configs) instanceof AcdemicFeeConfigMainFragment);

        server.find("staff", "staffId", "st1").getAsJsonObject("userPermissions").getAsJsonObject("adminModules").addProperty("fee", false);
        assertTrue(open(R.string.school_advfee_config) instanceof AdvAcdemicFeeConfigMainFragment);
    }
}
