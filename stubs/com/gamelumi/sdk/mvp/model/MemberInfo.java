package com.gamelumi.sdk.mvp.model;

/** Stand-in for the vntt SDK's signed-in member. */
public class MemberInfo {
    private final String memberNo;
    private final String fullName;

    public MemberInfo(String memberNo, String fullName) {
        this.memberNo = memberNo;
        this.fullName = fullName;
    }

    public String getMemberNo() {
        return memberNo;
    }

    public String getFullName() {
        return fullName;
    }
}
