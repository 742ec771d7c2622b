-- Stand-in for the host platform's database: its metadata tables, the entities read over them,
-- the languages and the permission rows, then this project's own table. Runs on each connect.
create table if not exists t_meta_bizcloud (fid varchar(36) primary key, fnumber varchar(100), fisv varchar(100));
create table if not exists t_meta_bizapp (fid varchar(36) primary key, fnumber varchar(100), fisv varchar(100),
    fbizcloudid varchar(36));
create view if not exists bos_devportal_bizcloud as select fid id, fnumber number, fisv isv from t_meta_bizcloud;
create view if not exists bos_devportal_bizapp as
    select fid id, fnumber number, fisv isv, fbizcloudid bizcloud from t_meta_bizapp;
create table if not exists inte_language (id bigint primary key, number varchar(20));
create table if not exists t_perm_user (fid bigint primary key, fissuperuser boolean);
create table if not exists t_perm_admin (fuserid bigint, fadmintype varchar(10));
runscript from 'classpath:tlmgt_standardisv.sql';
