/*
 * Declares one method that injects dependencies into a given EatClubMembershipFragment.
 */
package com.galtatia.eatclubMembership;

public interface EatClubMembershipFragment_GeneratedInjector {
  void injectEatClubMembershipFragment(EatClubMembershipFragment eatClubMembershipFragment);
}
