package com.melvovia.douxia.module.bean;

/**
 * Pairs examine info with base info for a profile update.
 */
public class CustomerInfoUpdateDto {
    public CustomerBaseExamineInfoEntity customerBaseExamineInfo;
    public CustomerBaseInfoDtoEntity customerBaseInfoDto;

    public CustomerInfoUpdateDto(CustomerBaseExamineInfoEntity customerBaseExamineInfo, CustomerBaseInfoDtoEntity customerBaseInfoDto) {
        this.customerBaseExamineInfo = customerBaseExamineInfo;
        this.customerBaseInfoDto = customerBaseInfoDto;
    }

    @Override
    public String toString() {
        // Nested parts print through their own toString, and null parts print as "null".
        return "CustomerInfoUpdateDto{" +
        "customerBaseExamineInfo=" + customerBaseExamineInfo +
        ", customerBaseInfoDto=" + customerBaseInfoDto +
        '}';
        }
    }
