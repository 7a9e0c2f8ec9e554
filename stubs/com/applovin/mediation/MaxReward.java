// Stand-in for the AppLovin MAX SDK, which no registry here serves: the reward a user earned.
package com.applovin.mediation;

/**
 * Has no label or amount, unlike MAX's reward.
 */
public class MaxReward {
}
